/*
 * Lets the user set a profile photo during registration, by taking one with a camera app or
 * picking an image, and then moves on to the home screen. Button clicks start the camera (after a
 * camera permission check) or a content picker. The results come back in onActivityResult, which
 * hands a content URI to ProfilePicViewModel. The view model's user LiveData drives the shown
 * avatar and the loading cross-fade. currentPath is shared state: createTempFile sets it before
 * the camera launches, onActivityResult reads it afterwards, and it is saved and restored across
 * recreation in between.
 */
package com.dorlazo.dora.presentation.registration.profilePhoto;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import com.dorlazo.dora.R;
import com.dorlazo.dora.databinding.ActivityProfilePhotoBinding;
import com.dorlazo.dora.di.AppComponent;
import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.domain.Resource;
import com.dorlazo.dora.domain.entity.Banner;
import com.dorlazo.dora.domain.entity.Logos;
import com.dorlazo.dora.domain.entity.User;
import com.dorlazo.dora.presentation.base.InjectedActivity;
import com.dorlazo.dora.presentation.home.HomeActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ProfilePhotoActivity extends InjectedActivity {

  /**
   * Request code for the camera permission request; it is matched only in
   * onRequestPermissionsResult, so sharing the value 1 with RC_CAMERA does not collide.
   */
  private static final int PRC_CAMERA = 1;

  /**
   * Activity-result codes that let onActivityResult tell a camera capture from a gallery pick.
   */
  private static final int RC_CAMERA = 1;

  private static final int RC_PICK_PHOTO = 2;

  public static final Companion Companion = new Companion(null);

  /**
   * Public so the generated members injector can assign it directly; setupViewModel reads it, so
   * injection must happen before onCreate reaches that call.
   */
  public ViewModelFactory viewModelFactory;

  private ProfilePicViewModel viewModel;

  private ActivityProfilePhotoBinding binding;

  /**
   * The cross-fade currently running, kept so the next setLoading call can cancel it.
   */
  private AnimatorSet animatorSet;

  /**
   * Absolute path of the file the camera is asked to write to; set by createTempFile, read in
   * onActivityResult, and carried across recreation through the saved instance state.
   */
  private String currentPath;

  public final ViewModelFactory getViewModelFactory() {
    return this.viewModelFactory;
  }

  public final void setViewModelFactory(ViewModelFactory object) {
    this.viewModelFactory = object;
  }

  @Override
  public void doInjection(AppComponent injector) {
    injector.inject(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_photo);
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
    }
    // Needs binding, so it must follow setContentView; it starts with the avatar fully visible and
    // the progress bar faded out.
    setLoading(false);
    // Restores the camera target path, because the activity may be recreated while the camera app
    // is in front and onActivityResult still needs the path.
    if (savedInstanceState != null) {
      currentPath = savedInstanceState.getString("currentPath");
    }

    setupViewModel();

    // init is guarded inside the view model, so a retained view model after recreation does not
    // subscribe to the user twice.
    viewModel.init();

    setupListeners();
  }

  private final void setupViewModel() {
    // ViewModelProviders keeps the view model across configuration changes, so the same instance
    // and its LiveData are reused after a rotation.
    ViewModel viewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfilePicViewModel.class);
    this.viewModel = (ProfilePicViewModel) viewModel;
    // The observer is tied to the activity's lifecycle through a small LifecycleOwner that
    // delegates to it, so updates stop when the activity is destroyed.
    this.viewModel.getUserData().observe(new LifecycleOwner() {
      @Override
      public final Lifecycle getLifecycle() {
        return ProfilePhotoActivity.this.getLifecycle();
      }
    }, new Observer<Resource<User>>() {
      @Override
      public final void onChanged(Resource<User> resource) {
        if (resource != null) {
          User userData = resource.getData();
          if (userData != null) {
            RequestManager requestManager = Glide.with(ProfilePhotoActivity.this);
            Logos logos = userData.getLogos();
            Banner primary;
            String servingUrl;
            // With no logos or no primary logo, a null URL is passed to Glide as it is.
            if (logos != null && (primary = logos.getPrimary()) != null) {
              servingUrl = primary.getServingUrl();
            } else {
              servingUrl = null;
            }
            requestManager
                    .load(servingUrl)
                    .apply(new RequestOptions().dontAnimate())
                    .into((CircleImageView) ProfilePhotoActivity.this.findViewById(R.id.profile_image));
            // Runs only when the resource carries a user, so a loading or error state with no data
            // leaves the spinner state unchanged.
            setLoading(resource.getStatus() == Resource.Status.LOADING);
          }
        }
      }
    });
  }

  private final File createTempFile() throws IOException {
    // A fixed US locale keeps the timestamp digits ASCII; createTempFile adds its own random part
    // between the prefix and ".jpg", so names stay unique within the same second.
    String date = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    File image = File.createTempFile(
        date + '_',
        ".jpg",
        getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    );
    // onActivityResult depends on this side effect to find the captured image.
    currentPath = image.getAbsolutePath();
    return image;
  }

  private final void getPhotoFromCamera() {
    Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
    // If no app can handle the capture intent, the tap does nothing.
    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
      File photoFile;
      try {
        photoFile = createTempFile();
      } catch (IOException e) {
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        return;
      }
      // The camera gets a content URI from the app's FileProvider rather than a raw file path, and
      // the "output" extra tells it to write the full image there.
      Uri photoURI = FileProvider.getUriForFile(this, "com.dorlazo.dora.fileprovider", photoFile);
      takePictureIntent.putExtra("output", photoURI);
      startActivityForResult(takePictureIntent, RC_CAMERA);
    }
  }

  private final void scanSavedPhoto(final String path) {
    // Asks the media scanner to index the saved file so that other apps' galleries list it.
    Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
    File file = new File(path);
    mediaScanIntent.setData(Uri.fromFile(file));
    sendBroadcast(mediaScanIntent);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == PRC_CAMERA) {
      // An empty result array means the request was interrupted; in that case, or on denial,
      // nothing happens.
      if (!(grantResults.length == 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        getPhotoFromCamera();
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored for both request codes.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == RC_CAMERA) {
        // Rebuilds the same FileProvider URI that was handed to the camera, from the path saved by
        // createTempFile.
        Uri uri = FileProvider.getUriForFile(this, "com.dorlazo.dora.fileprovider", new File(currentPath));
        viewModel.changeProfilePic(uri);
        String str = currentPath;
        // The empty-string fallback guards only the scan call; the path has already been used
        // above.
        if (str == null) {
          str = "";
        }
        scanSavedPhoto(str);
      } else if (requestCode == RC_PICK_PHOTO) {
        // The picker may return no intent or no URI, and the update is then skipped.
        Uri uri = data == null ? null : data.getData();
        if (uri == null) return;
        viewModel.changeProfilePic(uri);
      }
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only a non-null path is saved, so after a restore currentPath stays null if no capture had
    // been started.
    if (currentPath != null && outState != null) {
      outState.putString("currentPath", currentPath);
    }
  }

  private final void setupListeners() {

    binding.takePhoto.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Without camera permission it asks for it, and onRequestPermissionsResult launches the
        // camera once it is granted.
        if (ContextCompat.checkSelfPermission(ProfilePhotoActivity.this, "android.permission.CAMERA")
                != PackageManager.PERMISSION_GRANTED) {
          ActivityCompat.requestPermissions(ProfilePhotoActivity.this, new String[]{"android.permission.CAMERA"}, PRC_CAMERA);
        } else {
          getPhotoFromCamera();
        }
      }
    });

    binding.pickPhoto.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), RC_PICK_PHOTO);
      }
    });

    binding.continueButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Continue and close behave the same: open home and finish this screen.
        Intent intent = new Intent(ProfilePhotoActivity.this, HomeActivity.class);
        // Start home as a new task and clear the existing back stack
        intent.addFlags(268468224);
        startActivity(intent);
        finish();
      }
    });

    binding.close.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        Intent intent = new Intent(ProfilePhotoActivity.this, HomeActivity.class);
        // Same flags as the continue button.
        intent.addFlags(268468224);
        startActivity(intent);
        finish();
      }
    });
  }

  // Cross-fades between the profile image and the progress bar
  private final void setLoading(boolean isLoading) {
    binding.setIsLoading(isLoading);
    final View viewToBeHidden;
    final View viewToShow;
    // Loading dims the avatar to half opacity rather than hiding it, while leaving loading hides
    // the progress bar fully.
    float endAlpha = isLoading ? 0.5f : 0.0f;
    if (isLoading) {
      viewToBeHidden = binding.profileImage;
    } else {
      viewToBeHidden = binding.progressBar;
    }
    if (isLoading) {
      viewToShow = binding.progressBar;
    } else {
      viewToShow =binding.profileImage;
    }

    // Both animators start from the views' current alpha, so a fade cut short by the cancel below
    // resumes where it stopped instead of jumping.
    final ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(viewToBeHidden, "alpha", viewToBeHidden.getAlpha(), endAlpha);
    hideAnimator.setDuration(190L);
    ObjectAnimator showAnimator = ObjectAnimator.ofFloat(viewToShow, "alpha", viewToShow.getAlpha(), 1.0f);
    showAnimator.setDuration(225L);
    // Cancelling the earlier set keeps two sets from animating the same views at once.
    AnimatorSet previousSet = this.animatorSet;
    if (previousSet != null) {
      previousSet.cancel();
    }

    AnimatorSet set = new AnimatorSet();
    // Show runs after hide: 190 ms then 225 ms, 415 ms in total.
    set.play(showAnimator).after(hideAnimator);
    this.animatorSet = set;
    this.animatorSet.start();
  }

  /**
   * Holds no members; the public constructor taking a marker only forwards to the private one, and
   * the static Companion field is the one instance created here.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
