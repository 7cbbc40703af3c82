/*
 * Pairs request code 3 with a one-element array naming the read-external-storage permission, the
 * shape a runtime permission request takes.
 */
package com.dorlazo.dora.presentation.questionVideoCapture;

public final class ConstantsKt {
   public static final int REQUEST_READ_EXTERNAL_STORAGE = 3;
   public static final String[] READ_EXTERNAL_STORAGE;

   public static final String[] getREAD_EXTERNAL_STORAGE() {
      return READ_EXTERNAL_STORAGE;
   }

   static {
      READ_EXTERNAL_STORAGE = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
   }
}
