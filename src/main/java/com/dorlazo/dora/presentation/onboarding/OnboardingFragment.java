/*
 * Shows one onboarding page, choosing its title, body copy and image by the page index held in the
 * fragment arguments. The button label switches to the get-started string on the last index.
 * createInstance stores position and maxPosition in the bundle, onCreateView inflates the binding,
 * and onViewCreated fills the views from the arguments before wiring the button. Taps go to the
 * host activity, which onAttach requires to implement OnboardingFragmentListener.
 */
package com.dorlazo.dora.presentation.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestBuilder;

import com.dorlazo.dora.R;
import com.dorlazo.dora.databinding.FragmentOnboardingBinding;
import com.dorlazo.dora.presentation.util.GlideApp;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingFragment extends Fragment {
   /**
    * These are the bundle keys, but onViewCreated and createInstance write the same strings
    * literally, so renaming a constant alone does not change the keys.
    */
   private static final String POSITION = "position";
   private static final String MAX_POSITION = "maxPosition";
   public static final OnboardingFragment.Companion Companion = new OnboardingFragment.Companion((DefaultConstructorMarker)null);
   /**
    * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached; the
    * click handler checks for that.
    */
   private OnboardingFragment.OnboardingFragmentListener listener;
   /**
    * Assigned in onCreateView; each read throws Kotlin's uninitialized-property exception if it
    * happens before inflation.
    */
   private FragmentOnboardingBinding binding;

   private final void setupGraphics(int position) {
      // Indexed by position with no bounds check, so position must be 0 to 3. The pager sends at
      // most 2, because its last page is a different fragment.
      Integer[] images = new Integer[]{R.drawable.onboarding_1, R.drawable.onboarding_2, R.drawable.onboarding_3, R.drawable.onboarding_4};
      RequestBuilder glideBuilder = GlideApp.with((Fragment)this).load(images[position]).centerInside();
      FragmentOnboardingBinding currentBinding = this.binding;
      if(currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      glideBuilder.into(currentBinding.onboardingImage);
   }

   private final void attachClickListeners() {
      // Finds the button through getView() rather than the binding, so this needs the view
      // returned by onCreateView; onViewCreated calls it last.
      Button nextButton = (Button)this.getView().findViewById(R.id.next_button);
      nextButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View it) {
            OnboardingFragment.OnboardingFragmentListener currentListener = OnboardingFragment.this.listener;
            if(currentListener != null) {
               currentListener.onNext();
            }

         }
      }));
   }

   public void onAttach(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      super.onAttach(context);
      // A host that doesn't implement the listener fails here at attach time, instead of silently
      // ignoring button taps later.
      if(context instanceof OnboardingFragment.OnboardingFragmentListener) {
         this.listener = (OnboardingFragment.OnboardingFragmentListener)context;
      } else {
         throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
      }
   }

   public void onDetach() {
      super.onDetach();
      this.listener = (OnboardingFragment.OnboardingFragmentListener)null;
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding, container, false);
      Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate(…arding, container, false)");
      this.binding = (FragmentOnboardingBinding)inflated;
      FragmentOnboardingBinding currentBinding = this.binding;
      if(currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      return currentBinding.getRoot();
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      super.onViewCreated(view, savedInstanceState);
      Bundle args = this.getArguments();
      // Without arguments, the texts, image and button label keep their layout defaults, but the
      // click listener is still attached below.
      if(args != null) {
         int position = args.getInt("position");
         int maxPosition = args.getInt("maxPosition");
         String[] titles = this.getResources().getStringArray(R.array.onboarding_titles);
         Intrinsics.checkExpressionValueIsNotNull(titles, "this.resources.getString….array.onboarding_titles)");
         String[] copies = this.getResources().getStringArray(R.array.onboarding_copies);
         Intrinsics.checkExpressionValueIsNotNull(copies, "this.resources.getString….array.onboarding_copies)");
         FragmentOnboardingBinding currentBinding = this.binding;
         if(currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         TextView textView = currentBinding.onboardingTitle;
         Intrinsics.checkExpressionValueIsNotNull(textView, "binding.onboardingTitle");
         // Titles and copies are read at the same index, so each string array needs an entry for
         // every position shown; a shorter array throws ArrayIndexOutOfBoundsException.
         textView.setText(titles[position]);
         currentBinding = this.binding;
         if(currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         textView = currentBinding.onboardingCopy;
         Intrinsics.checkExpressionValueIsNotNull(textView, "binding.onboardingCopy");
         textView.setText(copies[position]);
         this.setupGraphics(position);
         int ctaResId = R.string.onboarding_next;
         // Only the last index, where position equals maxPosition, gets the get-started label;
         // every other page keeps the next label.
         if(position == maxPosition) {
            ctaResId = R.string.onboarding_get_started;
         }

         Button nextButton = (Button)this.getView().findViewById(R.id.next_button);
         Intrinsics.checkExpressionValueIsNotNull(nextButton, "this.next_button");
         nextButton.setText(this.getString(ctaResId));
      }

      this.attachClickListeners();
   }

   public static final class Companion {
      /**
       * The ints go into the argument bundle so they survive the system recreating the fragment,
       * which constructor arguments would not.
       */
      public final OnboardingFragment createInstance(int position, int maxPosition) {
         Bundle bundle = new Bundle();
         bundle.putInt("position", position);
         bundle.putInt("maxPosition", maxPosition);
         OnboardingFragment fragment = new OnboardingFragment();
         fragment.setArguments(bundle);
         return fragment;
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * Implemented by the hosting activity; onNext fires on each tap of the next button.
    */
   public interface OnboardingFragmentListener {
      void onNext();
   }
}
