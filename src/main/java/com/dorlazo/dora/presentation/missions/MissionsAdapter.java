/*
 * Feeds a RecyclerView with MissionListItem entries, each shown either as a single mission card or
 * as a group card previewing up to four missions. The item's isGroup flag picks a layout id that
 * also serves as the view type, so onCreateViewHolder inflates and sizes the card and
 * onBindViewHolder hands the item to the matching holder. update swaps in a new list and lets
 * DiffUtil, through MissionDiffCallback, send per-item change notifications. Both holders report
 * clicks through the adapter's weakly held listener, which is read at click time rather than at
 * bind time.
 */
package com.dorlazo.dora.presentation.missions;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.dorlazo.dora.R;
import com.dorlazo.dora.databinding.ItemMissionBinding;
import com.dorlazo.dora.databinding.ItemMissionGroupBinding;
import com.dorlazo.dora.domain.entity.Mission;
import com.dorlazo.dora.presentation.missions.items.BadgeModel;
import com.dorlazo.dora.presentation.missions.items.MissionListItem;
import com.dorlazo.dora.presentation.util.BindingViewHolder;
import com.dorlazo.dora.presentation.util.GlideApp;

import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import lombok.Getter;

public final class MissionsAdapter extends RecyclerView.Adapter<BindingViewHolder<MissionListItem>> {

    /**
     * The full width passed in, before margins are subtracted, exposed through the
     * Lombok-generated getter.
     */
    @Getter
    private final int width;
    /**
     * Width for group cards, and for single cards when this adapter is not a group adapter.
     */
    private final int itemWidth;
    /**
     * Narrower width used for single cards only when isGroupAdapter is set.
     */
    private final int nestedItemWidth;
    /**
     * Starts as an immutable empty list so getItemCount is 0 before the first update; it is
     * replaced as a whole by update and never mutated here.
     */
    private List<MissionListItem> missions;
    private final boolean isGroupAdapter;
    private final DateTimeFormatter formatter;

    public MissionsAdapter(int width, int margin, boolean isGroupAdapter, DateTimeFormatter formatter) {
        this.width = width;
        this.isGroupAdapter = isGroupAdapter;
        this.formatter = formatter;
        this.missions = Collections.emptyList();

        // Example: width 1080 and margin 16 give 1080 - 64 = 1016.
        itemWidth = width - (4 * margin);
        // margin/2 is integer division, so an odd margin rounds down: width 1080 with margin 16
        // gives 1080 - 80 = 1000, and with margin 15 gives 1080 - 70 = 1010.
        nestedItemWidth = width - ((margin/2) * 10);
    }

    public MissionsAdapter(int width, int margin) {
        this(width, margin, false, defaultFormatter());
    }

    public MissionsAdapter(int width, int margin, boolean isGroupAdapter) {
        this(width, margin, isGroupAdapter, defaultFormatter());
    }

    private static DateTimeFormatter defaultFormatter() {
        // Two-digit month and day in the device locale; attaching the system zone lets the
        // formatter also handle instants that carry no zone.
        return DateTimeFormatter.ofPattern("MM/dd", Locale.getDefault()).withZone(ZoneId.systemDefault());
    }

    @Override
    public int getItemCount() {
        return missions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id itself is the view type, and onCreateViewHolder passes it
        // straight to inflate.
        return missions.get(position).isGroup() ? R.layout.item_mission_group : R.layout.item_mission;
    }

    /**
     * Held weakly so the adapter does not keep the listener alive; it is null until setListener is
     * called, and clicks are dropped in that case and once the referent has been collected.
     */
    @Getter
    private WeakReference<MissionClickedListener> listener;

    /**
     * The single card reports the mission's bckey; the group card reports the group key and name.
     */
    public interface MissionClickedListener {
        void onMissionClicked(String bcKey);
        void onMissionGroupClicked(String missionGroupId, String missionGroupName);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<MissionListItem> holder, int position) {
        holder.bind(missions.get(position));
    }

    @Override
    public BindingViewHolder<MissionListItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the view layout params from the
        // parent, which the width assignments below write into.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == R.layout.item_mission_group) {
            v.getLayoutParams().width = itemWidth;
            return new MissionGroupViewHolder(v);
        }
        v.getLayoutParams().width = isGroupAdapter ? nestedItemWidth : itemWidth;
        return new MissionViewHolder(v);
    }

    public void setListener(WeakReference<MissionClickedListener> listener) {
        this.listener = listener;
    }

    public void update(List<MissionListItem> updated){
        // The diff must be computed against the still-current list, before it is replaced.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MissionDiffCallback(this.missions, updated));
        // Assigned before dispatch so that any rebinding triggered by the notifications reads the
        // new list; calculateDiff has already run synchronously on the calling thread.
        this.missions = updated;
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Group card with four fixed mission slots, each made of a logo, frame, name and badge; bind
     * fills one slot per logo and greys out the rest.
     */
    public final class MissionGroupViewHolder extends BindingViewHolder<MissionListItem> {
        private final ItemMissionGroupBinding binding;
        /**
         * Resolved once per holder from color resources and used only to grey out unused slots.
         */
        private final int disabledGroupBackgroundColor;
        private final int disabledBadgeColor;
        /**
         * Number of slots in the group layout.
         */
        private final int MAX = 4;

        public MissionGroupViewHolder(View itemView) {
            super(itemView);
            this.binding = (ItemMissionGroupBinding) DataBindingUtil.bind(itemView);
            this.disabledBadgeColor = ContextCompat.getColor(itemView.getContext(), R.color.mission_group_badge_bg);
            this.disabledGroupBackgroundColor = ContextCompat.getColor(itemView.getContext(), R.color.mission_group_card_bg);
        }

        /**
         * Loads the logo without animation and center-cropped, then resolves colorType, a color
         * resource id, through the view's context and paints the frame and badge with it; the
         * setup methods for slots 2 to 4 work the same way.
         */
        private void setupFirstMission(String logo, @ColorRes int colorType, String missionName) {
            GlideApp.with(itemView)
                    .load(logo)
                    .apply(new RequestOptions()
                            .dontAnimate())
                    .apply(RequestOptions.centerCropTransform())
                    .into(binding.mission1Logo);

            View v = itemView;
            int color = ContextCompat.getColor(v.getContext(), colorType);
            binding.mission1Frame.setBackgroundColor(color);
            binding.mission1Name.setText(missionName);
            binding.mission1Badge.setColor(color);
        }

        private void setupSecondMission(String missionLogo, @ColorRes int colorType, String missionName) {
            GlideApp.with(itemView)
                    .load(missionLogo)
                    .apply(new RequestOptions()
                            .dontAnimate())
                    .apply(RequestOptions.centerCropTransform())
                    .into(binding.mission2Logo);

            int color = ContextCompat.getColor(itemView.getContext(), colorType);
            binding.mission2Frame.setBackgroundColor(color);
            binding.mission2Name.setText(missionName);
            binding.mission2Badge.setColor(color);
        }

        private void setupThirdMission(String missionLogo, @ColorRes int colorType, String missionName) {
            GlideApp.with(itemView)
                    .load(missionLogo)
                    .apply(new RequestOptions()
                            .dontAnimate())
                    .apply(RequestOptions.centerCropTransform())
                    .into(binding.mission3Logo);

            int color = ContextCompat.getColor(itemView.getContext(), colorType);
            binding.mission3Frame.setBackgroundColor(color);
            binding.mission3Name.setText(missionName);
            binding.mission3Badge.setColor(color);
        }

        private void setupFourthMission(String missionLogo, @ColorRes int colorType, String missionName) {
            GlideApp.with(itemView)
                    .load(missionLogo)
                    .apply(new RequestOptions()
                            .dontAnimate())
                    .apply(RequestOptions.centerCropTransform())
                    .into(binding.mission4Logo);
            int color = ContextCompat.getColor(itemView.getContext(), colorType);
            binding.mission4Frame.setBackgroundColor(color);
            binding.mission4Name.setText(missionName);
            binding.mission4Badge.setColor(color);
        }

        /**
         * Holders are recycled, so a slot unused now may still show a previous group's mission;
         * clearing the Glide request cancels any pending load so it cannot land later, and the
         * image, name and colors are reset to the disabled look.
         */
        private void hideFourthMission(){
            binding.mission4Frame.setBackgroundColor(disabledGroupBackgroundColor);
            binding.mission4Logo.setBackgroundColor(disabledGroupBackgroundColor);
            binding.mission4Badge.setColor(disabledBadgeColor);
            GlideApp.with(itemView).clear(binding.mission4Logo);
            binding.mission4Logo.setImageDrawable(null);
            binding.mission4Name.setText("");

        }

        /**
         * Same reset as hideFourthMission, applied to slot 3.
         */
        private void hideThirdMission(){
            binding.mission3Frame.setBackgroundColor(disabledGroupBackgroundColor);
            binding.mission3Logo.setBackgroundColor(disabledGroupBackgroundColor);
            binding.mission3Badge.setColor(disabledBadgeColor);
            GlideApp.with(itemView).clear(binding.mission3Logo);
            binding.mission3Logo.setImageDrawable(null);
            binding.mission3Name.setText("");

        }

        /**
         * Same reset as hideFourthMission, applied to slot 2.
         */
        private void hideSecondMission(){
            binding.mission2Frame.setBackgroundColor(disabledGroupBackgroundColor);
            binding.mission2Logo.setBackgroundColor(disabledGroupBackgroundColor);
            binding.mission2Badge.setColor(disabledBadgeColor);
            GlideApp.with(itemView).clear(binding.mission2Logo);
            binding.mission2Logo.setImageDrawable(null);
            binding.mission2Name.setText("");
        }

        // Falls through so that every slot after the last filled one is disabled
        private void hideLast(int hideNumber){
            // Example: hideNumber 3 clears slots 2, 3 and 4; 2 clears 3 and 4; 1 clears only 4;
            // any other value clears nothing.
            switch (hideNumber){
                case 3:
                    hideSecondMission();
                case 2:
                    hideThirdMission();
                case 1:
                    hideFourthMission();
            }
        }

        @Override
        public void bind(MissionListItem viewModel) {
            binding.setItem(viewModel);

            // Handle click on the group card
            binding.getRoot().setOnClickListener(v -> {
                String groupId = viewModel.getGroupKey();
                if (groupId != null && MissionsAdapter.this.getListener() != null) {
                    MissionClickedListener l = MissionsAdapter.this.getListener().get();
                    if (l != null)     
                        l.onMissionGroupClicked(groupId, viewModel.getGroupName());
                }
            });

            // colorTypes and missionNames must each hold at least as many entries as the slots
            // being filled, at most four, or get throws IndexOutOfBoundsException.
            int count = viewModel.getLogos() != null ? viewModel.getLogos().size() : 0;
            // With no logos the method returns before touching any slot, so all four keep whatever
            // they showed before.
            if (count == 0) return;

            // Slot 1 is filled in every case, since count is at least 1 here.
            switch (count){
                case 1:
                    // setup first mission
                    setupFirstMission(viewModel.getLogos() != null ? viewModel.getLogos().get(0) : null, viewModel.getColorTypes().get(0), viewModel.getMissionNames().get(0));
                    break;
                case 2:
                    // setup first mission and second mission
                    setupFirstMission(viewModel.getLogos() != null ? viewModel.getLogos().get(0) : null, viewModel.getColorTypes().get(0), viewModel.getMissionNames().get(0));
                    setupSecondMission(viewModel.getLogos() != null ? viewModel.getLogos().get(1) : null, viewModel.getColorTypes().get(1), viewModel.getMissionNames().get(1));
                    break;
                case 3:
                    // setup first, second and third mission
                    setupFirstMission(viewModel.getLogos() != null ? viewModel.getLogos().get(0) : null, viewModel.getColorTypes().get(0), viewModel.getMissionNames().get(0));
                    setupSecondMission(viewModel.getLogos() != null ? viewModel.getLogos().get(1) : null, viewModel.getColorTypes().get(1), viewModel.getMissionNames().get(1));
                    setupThirdMission(viewModel.getLogos() != null ? viewModel.getLogos().get(2) : null, viewModel.getColorTypes().get(2), viewModel.getMissionNames().get(2));
                    break;
                // Counts above four show only the first four missions.
                default:
                    // setup first, second , third and fourth mission
                    setupFirstMission(viewModel.getLogos() != null ? viewModel.getLogos().get(0) : null, viewModel.getColorTypes().get(0), viewModel.getMissionNames().get(0));
                    setupSecondMission(viewModel.getLogos() != null ? viewModel.getLogos().get(1) : null, viewModel.getColorTypes().get(1), viewModel.getMissionNames().get(1));
                    setupThirdMission(viewModel.getLogos() != null ? viewModel.getLogos().get(2) : null, viewModel.getColorTypes().get(2), viewModel.getMissionNames().get(2));
                    setupFourthMission(viewModel.getLogos() != null ? viewModel.getLogos().get(3) : null, viewModel.getColorTypes().get(3), viewModel.getMissionNames().get(3));
                    break;
            }

            // Example: two logos give MAX - count = 2, so hideLast clears slots 3 and 4.
            if (count < MAX){
                hideLast(MAX - count);
            }
        }

    }

    /**
     * Single mission card: an image, a date or status badge, a type badge and a tinted background,
     * all taken from the item's Mission.
     */
    public final class MissionViewHolder extends BindingViewHolder<MissionListItem> {
        private final ItemMissionBinding binding;

        public MissionViewHolder(View itemView) {
            super(itemView);

            this.binding = (ItemMissionBinding) DataBindingUtil.bind(itemView);
        }

        public ItemMissionBinding getBinding() {
            return binding;
        }

        @Override
        public void bind(MissionListItem viewModel) {
            final Mission mission = viewModel.getMission();
            // An item without a mission leaves the card and its click listener as previously
            // bound.
            if (mission == null) return;

            if (binding != null) binding.setMission(mission);

            View v = itemView;
            Context context = v.getContext();

            String url = null;
            // Any null among logos, primary and serving URL falls back to the placeholder string
            // resource.
            if ((mission.getLogos() != null) && (mission.getLogos().getPrimary() != null) && (mission.getLogos().getPrimary().getServingUrl() != null)) {
                url = mission.getLogos().getPrimary().getServingUrl();
            } else if (binding != null && binding.getRoot() != null && binding.getRoot().getContext() != null) {
                url = binding.getRoot().getContext().getString(R.string.placeholder_mission_home);
            }

            Glide.with(binding.missionImage)
                    .load(url)
                    .apply(new RequestOptions()
                        .dontAnimate())
                    .apply(RequestOptions.centerCropTransform())
                    .into(binding.missionImage);

            // The mission type picks the badge model, whose title and color drive the type badge,
            // and the same color tints the card's background layout.
            BadgeModel older = BadgeModel.Companion.create(mission.getMissionType());
            int color = ContextCompat.getColor(context, older.getColor());

            Mission.Deadline badge = null;
            // A non-null status takes precedence: the color, text color and text style come from
            // Mission, and no deadline is built.
            if (mission.getStatus() != null) {
                binding.dateBadge.setColor(ContextCompat.getColor(context, mission.getStatusColor()));
                binding.dateBadge.get_text$app_release().setTextColor(ContextCompat.getColor(context, mission.getStatusTextColor()));
                binding.dateBadge.get_text$app_release().setTypeface(null, mission.getStatusTextStyle());
                binding.dateBadge.setText(mission.getStatus());
            } else {
                // Otherwise the deadline badge is built from the type badge model and this
                // adapter's formatter.
                badge = mission.buildDeadline(older, formatter);

                binding.dateBadge.setText(badge.getTitle());
                binding.dateBadge.setColor(ContextCompat.getColor(context, badge.getBackgroundColor()));
                binding.dateBadge.get_text$app_release().setTextColor(ContextCompat.getColor(context, badge.getTextColor()));
                // Bold or normal is set explicitly in both branches so a recycled card does not
                // keep the previous style.
                if (badge.isBold())
                    binding.dateBadge.get_text$app_release().setTypeface(null, Typeface.BOLD);
                else
                    binding.dateBadge.get_text$app_release().setTypeface(null, Typeface.NORMAL);
            }

            binding.typeBadge.setColor(color);
            binding.typeBadge.setText(context.getString(older.getTitle()));
            binding.typeBadge.get_text$app_release().setAllCaps(true);
            binding.typeBadge.get_text$app_release().setTypeface(null, Typeface.BOLD);

            binding.linearLayout.setBackgroundColor(color);

            // The lambda captures this bind's mission, so a recycled holder reports the mission it
            // currently shows.
            binding.getRoot().setOnClickListener(v1 -> {
                if (MissionsAdapter.this.getListener() != null) {
                    MissionClickedListener listener = MissionsAdapter.this.getListener().get();
                    if (listener != null) listener.onMissionClicked(mission.getBckey());
                }
            });
        }
    }

    /**
     * Compares the list held before update with the incoming list.
     */
    public static final class MissionDiffCallback extends DiffUtil.Callback {
        private final List<MissionListItem> old;
        private final List<MissionListItem> updated;

        public MissionDiffCallback(List<MissionListItem> old, List<MissionListItem> updated) {
            this.old = old;
            this.updated = updated;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Identity here is full equality of the items, so DiffUtil treats any changed item as
            // a removal plus an insertion and calls areContentsTheSame only for equal items.
            return Objects.equals(old.get(oldItemPosition), updated.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            MissionListItem oldItem = old.get(oldItemPosition);
            MissionListItem newItem = updated.get(newItemPosition);

            // Two groups are compared as whole items.
            if (oldItem.isGroup() && newItem.isGroup()) {
                return Objects.equals(oldItem, newItem);
            }

            // A group and a single card never match.
            if (oldItem.isGroup() && !newItem.isGroup() || !oldItem.isGroup() && newItem.isGroup()) {
                return false;
            }

            // Two single cards match when their missions are equal.
            return Objects.equals(oldItem.getMission(), newItem.getMission());
        }

        @Override
        public int getOldListSize() {
            return old.size();
        }

        @Override
        public int getNewListSize() {
            return updated.size();
        }
    }
}
