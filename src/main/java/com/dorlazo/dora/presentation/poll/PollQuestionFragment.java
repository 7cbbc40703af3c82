/*
 * Base fragment for one poll question: it shows the question's optional image or video and tells
 * two view models when the question counts as viewed. onCreate reads the question from the
 * arguments. setupViewModel binds the activity-wide PollViewModel and this fragment's own
 * PollQuestionViewModel. onActivityCreated then calls loadMedia, which picks the image, video or
 * no-media path from the media category. For video, the URL arrives later through the mediaUrl
 * LiveData, which the observer passes to finishVideoLoad. Each path ends by calling
 * markQuestionViewed on both view models: when the image is ready, when the video ends, or at once
 * when there is no media.
 */
package com.dorlazo.dora.presentation.poll;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.OneShotPreDrawListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.dorlazo.dora.R;
import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.domain.entity.Banner;
import com.dorlazo.dora.domain.entity.Logos;
import com.dorlazo.dora.presentation.base.InjectedFragment;
import com.dorlazo.dora.presentation.customView.FullscreenableVideoPlayerView;
import com.dorlazo.dora.presentation.customView.VideoPlayerView;
import com.dorlazo.dora.presentation.examinePhoto.ExaminePhotoActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public abstract class PollQuestionFragment extends InjectedFragment {

    /**
     * Argument key under which the parcelled question is expected; onCreate fails without it.
     */
    public static final String QUESTION_KEY = "question";
    public static final Companion Companion = new Companion();

    /**
     * Set by the member injector; setupViewModel uses it for both view model lookups, so it must
     * be injected before then.
     */
    public ViewModelFactory viewModelFactory;
    protected PollQuestionViewModel viewModel;
    protected PollViewModel activityViewModel;
    protected PollViewObject question;

    /**
     * Only works while the fragment has a view. Before onCreateView or after it is torn down,
     * getView is null and this throws, and so do every view getter built on it.
     */
    private FrameLayout getQuestionMedia() {
        FrameLayout layout = getView() != null ? (FrameLayout) getView().findViewById(R.id.question_media) : null;
        if (layout == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        return layout;
    }

    /**
     * Must run before onActivityCreated, because loadMedia uses the viewModel and
     * activityViewModel fields that are set here.
     */
    protected void setupViewModel() {
        PollViewModel model;
        if (getActivity() != null) {
            // Scoped to the host activity, so every question fragment in that activity shares the
            // same PollViewModel instance.
            ViewModelProvider vmp = ViewModelProviders.of(this.getActivity(), viewModelFactory);
            model = vmp.get(PollViewModel.class);
        } else {
            model = null;
        }
        if (model == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }

        activityViewModel = model;

        // Scoped to this fragment, so each question keeps its own media URL and viewed flag.
        ViewModelProvider vmp = ViewModelProviders.of(this, viewModelFactory);
        ViewModel lifecycleViewModel = vmp.get(PollQuestionViewModel.class);

        viewModel = (PollQuestionViewModel) lifecycleViewModel;

        // Observing with the view lifecycle owner stops updates after the view is destroyed. That
        // matters because finishVideoLoad looks up views, and those lookups throw once the view is
        // gone.
        viewModel.getMediaUrl().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String mediaUrl) {
                if (mediaUrl != null) {
                    finishVideoLoad(mediaUrl, question);
                }
            }
        });
    }

    /**
     * Chooses a display path from the media category. The viewModel parameter hides the field of
     * the same name, so the video fetch and the image-ready callback both use the argument. A null
     * or unrecognised category takes the no-media path at the end.
     */
    public final void loadMedia(PollViewObject question, PollQuestionViewModel viewModel) {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        String category = question.getMediaCategory();
        if (category != null) {
            // The switch matches on the string's hash first, and equals then confirms the
            // category. A hash match that fails equals breaks out of the switch and falls through
            // to the no-media path.
            switch (category.hashCode()) {
                case 70760763:
                    if (category.equals("Image")) {
                        final ImageView questionImage = getQuestionImage();
                        final TextView fullscreenButton = getFullscreenButton();
                        final Uri fullSizeUri;
                        Logos logos = question.getLogos();
                        // Any null in the logos, primary banner or serving URL chain skips the
                        // image request and the fullscreen click handler. The visibility changes
                        // below still happen.
                        if (logos != null) {
                            Banner banner = logos.getPrimary();
                            if (banner != null) {
                                String baseUrl = banner.getServingUrl();
                                if (baseUrl != null) {
                                    // The preview is requested at the view's size, so it is asked for once the
                                    // view, shown below, has been laid out; the full-size variant opens on fullscreen.
                                    fullSizeUri = Uri.parse(baseUrl + "=s0-v1");

                                    // Waits for the first pre-draw, so the view has its laid-out
                                    // size before that size goes into the URL.
                                    OneShotPreDrawListener.add(questionImage, new Runnable() {
                                        @Override
                                        public void run() {
                                            // The size goes into the URL, for example a 400 by 300
                                            // view requests baseUrl + "=w400-h300-v1".
                                            Uri uri = Uri.parse(baseUrl + "=w" + questionImage.getWidth() + "-h" + questionImage.getHeight() + "-v1");
                                            BaseRequestOptions requestBuilder = Glide.with(context).load(uri);

                                            // A spinning progress ring fills the image view while
                                            // the request is in flight.
                                            CircularProgressDrawable imageLoader = new CircularProgressDrawable(context);
                                            imageLoader.setStrokeWidth(5.0F);
                                            imageLoader.setCenterRadius(30.0F);
                                            imageLoader.start();

                                            ((RequestBuilder) requestBuilder.placeholder(imageLoader)).listener(new RequestListener<Drawable>() {

                                                @Override
                                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    activityViewModel.markQuestionViewed(question.getId());
                                                    viewModel.markQuestionViewed(true);
                                                    return false;
                                                }
                                            }).into(questionImage);
                                        }
                                    });

                                    fullscreenButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View it) {
                                            ExaminePhotoActivity.Companion companion = ExaminePhotoActivity.Companion;
                                            Intent intent = companion.createViewIntent(context, fullSizeUri);
                                            FragmentActivity activity = getActivity();
                                            // The click can arrive after the fragment has left its
                                            // activity, and this throws in that case.
                                            if (activity == null) {
                                                throw new NullPointerException();
                                            }

                                            // The shared element transition animates the question
                                            // image into the photo screen under the name
                                            // "review_photo".
                                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, questionImage, "review_photo");
                                            PollQuestionFragment.this.startActivity(intent, options.toBundle());
                                        }
                                    });
                                }
                            }
                        }
                        // Image layout: the image and fullscreen button are shown, the video is
                        // hidden, and the media container is visible.
                        FrameLayout questionMedia = getQuestionMedia();
                        FullscreenableVideoPlayerView questionVideo = getQuestionVideo();
                        questionImage.setVisibility(View.VISIBLE);
                        getFullscreenButton().setVisibility(View.VISIBLE);
                        questionVideo.setVisibility(View.GONE);
                        questionMedia.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Reached when the hash matched but equals did not, and control continues to
                    // the no-media path.
                    break;
                case 82650203:
                    if (category.equals("Video")) {
                        FrameLayout questionMedia = getQuestionMedia();
                        FullscreenableVideoPlayerView questionVideo = getQuestionVideo();
                        ImageView questionImage = getQuestionImage();
                        // The player shows loading until onVideoReady in finishVideoLoad turns it
                        // off. The URL itself arrives later through the observer set up in
                        // setupViewModel.
                        questionVideo.setLoading(true);
                        viewModel.fetchQuestionMediaUrl(question.getId());
                        getFullscreenButton().setVisibility(View.GONE);
                        questionMedia.setVisibility(View.VISIBLE);
                        questionVideo.setVisibility(View.VISIBLE);
                        questionImage.setVisibility(View.GONE);
                        return;
                    }
            }
        }

        // No media to wait for, so the question is marked viewed at once and the media container
        // is hidden.
        activityViewModel.markQuestionViewed(question.getId());
        viewModel.markQuestionViewed(true);
        getQuestionMedia().setVisibility(View.GONE);
    }

    /**
     * Looked up inside the media container. A missing view throws rather than returning null.
     */
    private FullscreenableVideoPlayerView getQuestionVideo() {
        View view = getQuestionMedia().findViewById(R.id.question_video);
        if (view == null) {
            throw new IllegalStateException("Required value was null.".toString());
        } else {
            return (FullscreenableVideoPlayerView) view;
        }
    }

    private ImageView getQuestionImage() {
        View view = getQuestionMedia().findViewById(R.id.question_image);
        if (view == null) {
            throw new IllegalStateException("Required value was null.".toString());
        } else {
            return (ImageView) view;
        }
    }

    private TextView getFullscreenButton() {
        View view = getQuestionMedia().findViewById(R.id.fullscreen_button);
        if (view == null) {
            throw new IllegalStateException("Required value was null.".toString());
        } else {
            return (TextView) view;
        }
    }

    /**
     * An empty URL, which the view model produces when the response had no URL, loads nothing and
     * leaves the player in its loading state.
     */
    public final void finishVideoLoad(String mediaUrl, PollViewObject question) {
        if (mediaUrl.length() > 0) {
            final FullscreenableVideoPlayerView questionVideo = getQuestionVideo();
            questionVideo.setVideoReadyListener(new VideoPlayerView.VideoReadyListener() {

                @Override
                public void onVideoReady(boolean fullscreen, int position) {
                    questionVideo.setLoading(false);
                }
            });
            // A video question counts as viewed only once playback reaches the end.
            questionVideo.setVideoEndedListener(new VideoPlayerView.VideoEndedListener() {
                @Override
                public void onVideoEnded(boolean fullscreen, int position) {
                    activityViewModel.markQuestionViewed(question.getId());
                    viewModel.markQuestionViewed(true);
                }
            });
            Uri uri = Uri.parse(mediaUrl);
            questionVideo.loadVideo(uri);
        }
    }

    protected final PollQuestionViewModel getViewModel() {
        return this.viewModel;
    }

    protected final void setViewModel(PollQuestionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    protected final PollViewModel getActivityViewModel() {
        return this.activityViewModel;
    }

    protected final void setActivityViewModel(PollViewModel activityViewModel) {
        this.activityViewModel = activityViewModel;
    }

    protected final PollViewObject getQuestion() {
        return this.question;
    }

    protected final void setQuestion(PollViewObject question) {
        this.question = question;
    }

    public final ViewModelFactory getViewModelFactory() {
        return this.viewModelFactory;
    }

    public final void setViewModelFactory(ViewModelFactory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    /**
     * The question must be passed in the arguments under QUESTION_KEY. A fragment created without
     * arguments, or without that entry, throws here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Required value was null.".toString());
        } else {
            Parcelable parcelable = arguments.getParcelable(QUESTION_KEY);
            if (parcelable == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            } else {
                this.question = (PollViewObject) parcelable;
            }
        }
    }

    /**
     * By this point onCreate has set question, and setupViewModel is expected to have set both
     * view models.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadMedia(question, viewModel);
    }

    @Override
    public void onDestroyView() {
        // The player is released while the view still exists, before the superclass tears it down,
        // because getQuestionVideo throws without a view.
        getQuestionVideo().release();
        super.onDestroyView();
    }

    /**
     * Holds no members, and its constructor is private, so the single Companion field is its only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
