/*
 * Gathers unrelated helpers and constant tables in one final class that also implements four
 * interfaces. Its instance methods keep no state: collapseRepeatedFrames shortens a stack trace by
 * capping repeated cycles of frames, resolveString answers null, and getCurrentValue reads a
 * setting through SettingsHolder. The static methods choose a corner treatment for a shape and
 * push the summed elevation of a view's ancestors into a MaterialShapeDrawable. The remaining
 * fields are read-only tables: two event name arrays kept in step by index, a list of ecommerce
 * event names, and attribute id arrays whose positions act as read indices.
 */
package androidx.lifecycle;

import android.app.UiModeManager;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;

import settings.SettingsHolder;

import java.util.HashMap;
import java.util.List;

import polling.DownloadPoller;
import polling.PollerRegistry;

import handlers.IndexedHandler;
import handlers.IndexedTask;

/**
 * No instance holds any field, so every instance behaves the same way.
 */
public final class SharedHelpers implements stacktrace.TrimmingStrategy, lookup.StringResolver, polling.ValueSource, DownloadPoller {
    /**
     * sharedInstance and otherInstance are separate objects that differ only in identity, so code comparing references will
     * tell them apart.
     */
    public static final SharedHelpers sharedInstance = new SharedHelpers();
    public static final SharedHelpers otherInstance = new SharedHelpers();

    /**
     * The argument is ignored, and this builds the same object as the no-argument form.
     */
    public SharedHelpers(int unused) {
    }

    public SharedHelpers() {
    }


    @Override
    public String resolveString(String key, String defaultValue) {
        // Returns null for every key and ignores defaultValue as well, so a caller that passes a
        // fallback still gets null.
        return null;
    }

    /**
     * Nothing is cached in this object, so each call reads afresh through SettingsHolder.supplier.
     */
    @Override
    public Object getCurrentValue() {
        List list = PollerRegistry.entries;
        // Callers receive the setting as a boxed int.
        return (int) SettingsHolder.supplier.get().getValue();
    }

    /**
     * eventNames and eventShortNames both have 33 entries and line up by index; for example, error and _err both sit at
     * index 17. An entry added to or removed from one needs its partner at the same position in
     * the other.
     */
    public static final String[] eventNames = {"ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward", "adunit_exposure", "app_background", "app_clear_data", "app_exception", "app_remove", "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew", "app_upgrade", "app_update", "ga_campaign", "error", "first_open", "first_visit", "in_app_purchase", "notification_dismiss", "notification_foreground", "notification_open", "notification_receive", "os_update", "session_start", "session_start_with_rollout", "user_engagement", "ad_impression", "screen_view", "ga_extra_parameter", "firebase_campaign"};

    /**
     * ad_impression also appears in eventNames, at index 29.
     */
    public static final String[] impressionEventNames = {"ad_impression"};

    /**
     * The four app_store names are their own counterparts. _cmp appears at both index 16 and index
     * 32, so going from eventShortNames back to eventNames cannot tell ga_campaign from firebase_campaign.
     */
    public static final String[] eventShortNames = {"_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_ab", "_cd", "_ae", "_ui", "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew", "_ug", "_au", "_cmp", "_err", "_f", "_v", "_iap", "_nd", "_nf", "_no", "_nr", "_ou", "_s", "_ssr", "_e", "_ai", "_vs", "_ep", "_cmp"};

    /**
     * Twenty names, none of which occurs in eventNames, so none has a short form in
     * eventShortNames; positions matter only to code that indexes this array, with purchase at 0
     * and purchase_refund at 15.
     */
    public static final String[] ecommerceEventNames = {"purchase", "refund", "add_payment_info", "add_shipping_info", "add_to_cart", "add_to_wishlist", "begin_checkout", "remove_from_cart", "select_item", "select_promotion", "view_cart", "view_item", "view_item_list", "view_promotion", "ecommerce_purchase", "purchase_refund", "set_checkout_option", "checkout_progress", "select_content", "view_search_results"};


    /**
     * Static and not final, so it stays null until some code assigns it, and every caller then
     * shares that one manager.
     */
    public static UiModeManager uiModeManager;


    // Collapses repeated runs of frames, keeping at most ten copies of each run.
    @Override
    public StackTraceElement[] collapseRepeatedFrames(StackTraceElement[] stackTrace) {
        // Maps each frame to the index where it most recently began a step of the scan; keys
        // compare by StackTraceElement equality and hashing.
        HashMap stackLocations = new HashMap();
        // Each input frame is written out at most once, so the output never outgrows this buffer.
        StackTraceElement[] outputStack = new StackTraceElement[stackTrace.length];
        // Next free slot in outputStack, and at the end the length of the result.
        int outputPos = 0;
        // Copies of the current cycle emitted so far, counting the first copy that went out frame
        // by frame; the limit test below reads it.
        int repetitions = 1;
        int index = 0;
        while (index < stackTrace.length) {
            StackTraceElement line = stackTrace[index];
            // The gap between the current index and the index stored for this frame is the length
            // of the candidate cycle. For example, with A B A B the second A at index 2 finds A at
            // 0, so the cycle length is 2.
            Integer firstOccurrence = (Integer) stackLocations.get(line);
            // By default a step consumes only this one frame; a matched cycle widens the step to
            // the whole repeated block.
            int lastIndex = index;
            boolean repeated = false;
            // A frame seen for the first time cannot start a cycle, so it falls straight through
            // to the emit branch below.
            if (firstOccurrence != null) {
                int repetitionStart = firstOccurrence.intValue();
                // repetitionStart plus this length always equals index, so the earlier block and
                // the candidate block starting at index meet but never overlap.
                int repetitionsEnd = index - repetitionStart;
                // A cycle counts only when a full second copy fits before the end of the trace.
                // Otherwise the frame is emitted on its own and a shorter cycle may match later.
                boolean theSame = index + repetitionsEnd <= stackTrace.length;
                // Compares the block [repetitionStart, index) with the same-length block starting
                // at index, one frame at a time; the first mismatch ends the loop with theSame
                // false.
                for (int offset = 0; theSame && offset < repetitionsEnd; offset++) {
                    // StackTraceElement equality includes the line number, among other fields.
                    // Frames from the same method at different lines therefore break a cycle.
                    if (!stackTrace[repetitionStart + offset].equals(stackTrace[index + offset])) {
                        theSame = false;
                    }
                }
                // Tracing A A A: at index 1 the earlier A at 0 gives length 1 and matches, so one
                // A is copied and repetitions becomes 2; index 2 does the same, 3 frames come out
                // of 3 and the input array is returned.
                if (theSame) {
                    // Equal to repetitionsEnd, recomputed from firstOccurrence.
                    int dumpedElements = index - firstOccurrence.intValue();
                    // The first copy of a cycle was already emitted frame by frame and the counter
                    // starts at 1, so this allows nine more copies, ten in all. For example, one
                    // frame recursing 15 times in a row comes back as 10 frames.
                    if (repetitions < 10) {
                        // The copied block equals the earlier one frame for frame, so the output
                        // shows one more identical copy of the cycle.
                        System.arraycopy(stackTrace, index, outputStack, outputPos, dumpedElements);
                        outputPos += dumpedElements;
                        // For example, A B repeated 12 times (24 frames) comes out as 20: the
                        // first pair is emitted frame by frame, nine pairs are copied here, and
                        // the last two pairs are consumed without output.
                        repetitions++;
                    }
                    // Copies past the limit are still consumed as a whole block, so the scan
                    // resumes right after the block whether or not it was copied out.
                    lastIndex = index + dumpedElements - 1;
                    repeated = true;
                }
            }
            if (!repeated) {
                outputStack[outputPos] = stackTrace[index];
                outputPos++;
                // The counter resets only when a frame is emitted as non-repeated, so back-to-back
                // cycles of different lengths share one count toward the limit.
                repetitions = 1;
            }
            // Only the frame at the start of each step is recorded here. Frames inside a skipped
            // block keep the older index they had.
            stackLocations.put(line, index);
            // lastIndex is never below index, so every pass advances by at least one frame and the
            // loop ends.
            index = lastIndex + 1;
        }
        // Sized to exactly the frames kept; slots of outputStack past outputPos were never written
        // and remain null.
        StackTraceElement[] trimmedStackTraceElementArray = new StackTraceElement[outputPos];
        System.arraycopy(outputStack, 0, trimmedStackTraceElementArray, 0, outputPos);
        // When nothing was dropped, including for an empty trace, the input array itself is
        // returned rather than a copy.
        if (outputPos < stackTrace.length) {
            return trimmedStackTraceElementArray;
        }
        // A caller may get back its own array here, so writing into the result then changes the
        // input too.
        return stackTrace;
    }


    // Family 1 gives a cut corner, every other value a rounded one.
    public static CornerTreatment createCornerTreatment(int cornerFamily) {
        // Builds a fresh treatment on every call, so no two shapes share one; 0 and every value
        // other than 1 reach one of the two rounded branches.
        return cornerFamily != 0 ? cornerFamily != 1 ? new RoundedCornerTreatment() : new CutCornerTreatment() : new RoundedCornerTreatment();
    }


    // With the elevation overlay enabled, stores the summed elevation of all ancestor views on the drawable.
    public static void setParentAbsoluteElevation(View view, MaterialShapeDrawable drawable) {
        // Starts at zero, so with the overlay on, a view whose parent is not a View stores 0.
        float parentElevation = 0.0f;
        boolean overlayEnabled = false;
        if (drawable.isElevationOverlayEnabled()) {
            overlayEnabled = true;
        }
        // With the overlay off, the stored elevation is left as it was rather than reset to zero.
        if (overlayEnabled) {
            ViewParent parent = view.getParent();
            // The walk stops at the first parent that is not a View, which ends the sum at the top
            // of the view hierarchy.
            while (parent instanceof View) {
                View parentView = (View) parent;
                // Adds each ancestor's elevation as ViewCompat reports it, in pixels; for example
                // ancestors at 4 and 2 give 6.
                parentElevation += ViewCompat.getElevation(parentView);
                // The walk begins at the parent and only moves upward, so the view's own elevation
                // never enters the sum.
                parent = parent.getParent();
            }
            // The drawable updates its elevation only when the sum has changed, so repeated calls
            // with an unchanged hierarchy do no further work.
            drawable.setParentAbsoluteElevation(parentElevation);
        }
    }


    /**
     * removedTask and closedEmpty are two separate Marker instances built with the same first
     * argument 14 and different names, so an identity comparison tells them apart.
     */
    public static final markers.Marker removedTask = new markers.Marker(14, "REMOVED_TASK");
    public static final markers.Marker closedEmpty = new markers.Marker(14, "CLOSED_EMPTY");


    /**
     * If one of these arrays is handed to obtainStyledAttributes, the values come back at the
     * positions listed here. Inserting, removing or reordering an entry shifts every index read
     * from that array. Framework attributes are listed before the app-level ones in each array.
     */
    public static final int[] AppBarLayout_Layout = {com.batterycharging.charginganimationtheme.micro.R.attr.layout_scrollEffect,
            com.amplifyframework.core.R.attr.layout_scrollFlags,
            com.amplifyframework.core.R.attr.layout_scrollInterpolator};
    /**
     * maxWidth, maxHeight and elevation take indices 0 to 2, so backgroundTint is read at 3 and
     * behavior_peekHeight at 9, out of 22 entries.
     */
    public static final int[] BottomSheetBehavior_Layout = {android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation,
            com.amazonaws.services.s3.R.attr.backgroundTint,
            com.batterycharging.charginganimationtheme.micro.R.attr.behavior_draggable,
            com.batterycharging.charginganimationtheme.micro.R.attr.behavior_expandedOffset,
            com.amplifyframework.core.R.attr.behavior_fitToContents,
            com.batterycharging.charginganimationtheme.micro.R.attr.behavior_halfExpandedRatio,
            com.amplifyframework.core.R.attr.behavior_hideable, com.amplifyframework.core.R.attr.behavior_peekHeight,
            com.batterycharging.charginganimationtheme.micro.R.attr.behavior_saveFlags,
            com.amplifyframework.core.R.attr.behavior_skipCollapsed,
            com.batterycharging.charginganimationtheme.micro.R.attr.gestureInsetBottomIgnored,
            com.batterycharging.charginganimationtheme.micro.R.attr.marginLeftSystemWindowInsets,
            com.batterycharging.charginganimationtheme.micro.R.attr.marginRightSystemWindowInsets,
            com.batterycharging.charginganimationtheme.micro.R.attr.marginTopSystemWindowInsets,
            com.batterycharging.charginganimationtheme.micro.R.attr.paddingBottomSystemWindowInsets,
            com.batterycharging.charginganimationtheme.micro.R.attr.paddingLeftSystemWindowInsets,
            com.batterycharging.charginganimationtheme.micro.R.attr.paddingRightSystemWindowInsets,
            com.batterycharging.charginganimationtheme.micro.R.attr.paddingTopSystemWindowInsets,
            com.batterycharging.charginganimationtheme.micro.R.attr.shapeAppearance,
            com.batterycharging.charginganimationtheme.micro.R.attr.shapeAppearanceOverlay};
    /**
     * 42 entries; the seven framework attributes fill 0 to 6, so checkedIcon is at 7 and
     * textStartPadding, the last, at 41.
     */
    public static final int[] Chip = {android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable,
            com.amplifyframework.core.R.attr.checkedIcon, com.amplifyframework.core.R.attr.checkedIconEnabled,
            com.batterycharging.charginganimationtheme.micro.R.attr.checkedIconTint,
            com.amplifyframework.core.R.attr.checkedIconVisible, com.amplifyframework.core.R.attr.chipBackgroundColor,
            com.amplifyframework.core.R.attr.chipCornerRadius, com.amplifyframework.core.R.attr.chipEndPadding,
            com.amplifyframework.core.R.attr.chipIcon, com.amplifyframework.core.R.attr.chipIconEnabled,
            com.amplifyframework.core.R.attr.chipIconSize, com.amplifyframework.core.R.attr.chipIconTint,
            com.amplifyframework.core.R.attr.chipIconVisible, com.amplifyframework.core.R.attr.chipMinHeight,
            com.batterycharging.charginganimationtheme.micro.R.attr.chipMinTouchTargetSize,
            com.amplifyframework.core.R.attr.chipStartPadding, com.amplifyframework.core.R.attr.chipStrokeColor,
            com.amplifyframework.core.R.attr.chipStrokeWidth,
            com.batterycharging.charginganimationtheme.micro.R.attr.chipSurfaceColor,
            com.amazonaws.services.s3.R.attr.closeIcon, com.amplifyframework.core.R.attr.closeIconEnabled,
            com.amplifyframework.core.R.attr.closeIconEndPadding, com.amplifyframework.core.R.attr.closeIconSize,
            com.amplifyframework.core.R.attr.closeIconStartPadding, com.amplifyframework.core.R.attr.closeIconTint,
            com.amplifyframework.core.R.attr.closeIconVisible,
            com.batterycharging.charginganimationtheme.micro.R.attr.ensureMinTouchTargetSize,
            com.amplifyframework.core.R.attr.hideMotionSpec, com.amplifyframework.core.R.attr.iconEndPadding,
            com.amplifyframework.core.R.attr.iconStartPadding, com.amplifyframework.core.R.attr.rippleColor,
            com.batterycharging.charginganimationtheme.micro.R.attr.shapeAppearance,
            com.batterycharging.charginganimationtheme.micro.R.attr.shapeAppearanceOverlay,
            com.amplifyframework.core.R.attr.showMotionSpec, com.amplifyframework.core.R.attr.textEndPadding,
            com.amplifyframework.core.R.attr.textStartPadding};
    /**
     * selectionRequired is at 4 and singleSelection at 6 here, while MaterialButtonToggleGroup
     * holds them at 1 and 2, so an index valid for one of these arrays cannot be reused with the
     * other.
     */
    public static final int[] ChipGroup = {com.amplifyframework.core.R.attr.checkedChip,
            com.amplifyframework.core.R.attr.chipSpacing, com.amplifyframework.core.R.attr.chipSpacingHorizontal,
            com.amplifyframework.core.R.attr.chipSpacingVertical,
            com.batterycharging.charginganimationtheme.micro.R.attr.selectionRequired,
            com.amplifyframework.core.R.attr.singleLine, com.amplifyframework.core.R.attr.singleSelection};
    public static final int[] ClockFaceView = {com.batterycharging.charginganimationtheme.micro.R.attr.clockFaceBackgroundColor,
            com.batterycharging.charginganimationtheme.micro.R.attr.clockNumberTextColor};
    public static final int[] ClockHandView = {com.batterycharging.charginganimationtheme.micro.R.attr.clockHandColor,
            com.batterycharging.charginganimationtheme.micro.R.attr.materialCircleRadius,
            com.batterycharging.charginganimationtheme.micro.R.attr.selectorSize};
    /**
     * behavior_autoHide is at 0 both here and in FloatingActionButton_Behavior_Layout, so that
     * index reads the same attribute from either array.
     */
    public static final int[] ExtendedFloatingActionButton_Behavior_Layout = {com.amplifyframework.core.R.attr.behavior_autoHide,
            com.batterycharging.charginganimationtheme.micro.R.attr.behavior_autoShrink};
    public static final int[] FloatingActionButton_Behavior_Layout = {com.amplifyframework.core.R.attr.behavior_autoHide};
    public static final int[] FlowLayout = {com.amplifyframework.core.R.attr.itemSpacing,
            com.amplifyframework.core.R.attr.lineSpacing};
    public static final int[] ForegroundLinearLayout = {android.R.attr.foreground, android.R.attr.foregroundGravity,
            com.amplifyframework.core.R.attr.foregroundInsidePadding};
    public static final int[] MaterialAutoCompleteTextView = {android.R.attr.inputType,
            com.batterycharging.charginganimationtheme.micro.R.attr.simpleItemLayout,
            com.batterycharging.charginganimationtheme.micro.R.attr.simpleItems};
    /**
     * 21 entries; background and the four insets take 0 to 4 and checkable 5, so backgroundTint is
     * at 6, cornerRadius at 8 and strokeWidth at 20.
     */
    public static final int[] MaterialButton = {android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight,
            android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable,
            com.amazonaws.services.s3.R.attr.backgroundTint, com.amazonaws.services.s3.R.attr.backgroundTintMode,
            com.amplifyframework.core.R.attr.cornerRadius, com.amazonaws.services.s3.R.attr.elevation,
            com.amazonaws.services.s3.R.attr.icon, com.amplifyframework.core.R.attr.iconGravity,
            com.amplifyframework.core.R.attr.iconPadding, com.amplifyframework.core.R.attr.iconSize,
            com.amazonaws.services.s3.R.attr.iconTint, com.amazonaws.services.s3.R.attr.iconTintMode,
            com.amplifyframework.core.R.attr.rippleColor,
            com.batterycharging.charginganimationtheme.micro.R.attr.shapeAppearance,
            com.batterycharging.charginganimationtheme.micro.R.attr.shapeAppearanceOverlay,
            com.amplifyframework.core.R.attr.strokeColor, com.amplifyframework.core.R.attr.strokeWidth};
    public static final int[] MaterialButtonToggleGroup = {com.batterycharging.charginganimationtheme.micro.R.attr.checkedButton,
            com.batterycharging.charginganimationtheme.micro.R.attr.selectionRequired,
            com.amplifyframework.core.R.attr.singleSelection};
    public static final int[] MaterialCalendar = {android.R.attr.windowFullscreen,
            com.batterycharging.charginganimationtheme.micro.R.attr.dayInvalidStyle,
            com.batterycharging.charginganimationtheme.micro.R.attr.daySelectedStyle,
            com.batterycharging.charginganimationtheme.micro.R.attr.dayStyle,
            com.batterycharging.charginganimationtheme.micro.R.attr.dayTodayStyle,
            com.batterycharging.charginganimationtheme.micro.R.attr.nestedScrollable,
            com.batterycharging.charginganimationtheme.micro.R.attr.rangeFillColor,
            com.batterycharging.charginganimationtheme.micro.R.attr.yearSelectedStyle,
            com.batterycharging.charginganimationtheme.micro.R.attr.yearStyle,
            com.batterycharging.charginganimationtheme.micro.R.attr.yearTodayStyle};
    /**
     * The four insets fill 0 to 3 in the same order as in MaterialButton, where background pushes
     * them to 1 to 4.
     */
    public static final int[] MaterialCalendarItem = {android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop,
            android.R.attr.insetBottom, com.batterycharging.charginganimationtheme.micro.R.attr.itemFillColor,
            com.batterycharging.charginganimationtheme.micro.R.attr.itemShapeAppearance,
            com.batterycharging.charginganimationtheme.micro.R.attr.itemShapeAppearanceOverlay,
            com.batterycharging.charginganimationtheme.micro.R.attr.itemStrokeColor,
            com.batterycharging.charginganimationtheme.micro.R.attr.itemStrokeWidth,
            com.amplifyframework.core.R.attr.itemTextColor};
    /**
     * buttonTint is at 0 both here and in MaterialRadioButton, but useMaterialThemeColors is at 2
     * here and at 1 there.
     */
    public static final int[] MaterialCheckBox = {com.amazonaws.services.s3.R.attr.buttonTint,
            com.batterycharging.charginganimationtheme.micro.R.attr.centerIfNoTextEnabled,
            com.batterycharging.charginganimationtheme.micro.R.attr.useMaterialThemeColors};
    public static final int[] MaterialRadioButton = {com.amazonaws.services.s3.R.attr.buttonTint,
            com.batterycharging.charginganimationtheme.micro.R.attr.useMaterialThemeColors};
    public static final int[] MaterialShape = {com.batterycharging.charginganimationtheme.micro.R.attr.shapeAppearance,
            com.batterycharging.charginganimationtheme.micro.R.attr.shapeAppearanceOverlay};
    /**
     * Holds two lineHeight entries, the framework one at 1 and the app-level one at 2, so the
     * index chosen decides which of the two values is read.
     */
    public static final int[] MaterialTextAppearance = {android.R.attr.letterSpacing, android.R.attr.lineHeight,
            com.amazonaws.services.s3.R.attr.lineHeight};
    /**
     * Same layout as MaterialTextAppearance except that textAppearance takes index 0 in place of
     * letterSpacing.
     */
    public static final int[] MaterialTextView = {android.R.attr.textAppearance, android.R.attr.lineHeight,
            com.amazonaws.services.s3.R.attr.lineHeight};
    public static final int[] MaterialToolbar = {com.batterycharging.charginganimationtheme.micro.R.attr.logoAdjustViewBounds,
            com.batterycharging.charginganimationtheme.micro.R.attr.logoScaleType,
            com.batterycharging.charginganimationtheme.micro.R.attr.navigationIconTint,
            com.batterycharging.charginganimationtheme.micro.R.attr.subtitleCentered,
            com.batterycharging.charginganimationtheme.micro.R.attr.titleCentered};
    /**
     * materialCircleRadius is at 0 here but at 1 in ClockHandView.
     */
    public static final int[] RadialViewGroup = {com.batterycharging.charginganimationtheme.micro.R.attr.materialCircleRadius};
    public static final int[] ScrollingViewBehavior_Layout = {com.amplifyframework.core.R.attr.behavior_overlapTop};
    /**
     * Families fill 0 to 4 and sizes 5 to 9 in the same corner order, so each corner's size sits
     * five places after its family: cornerFamilyTopLeft at 3, cornerSizeTopLeft at 8.
     */
    public static final int[] ShapeAppearance = {com.batterycharging.charginganimationtheme.micro.R.attr.cornerFamily,
            com.batterycharging.charginganimationtheme.micro.R.attr.cornerFamilyBottomLeft,
            com.batterycharging.charginganimationtheme.micro.R.attr.cornerFamilyBottomRight,
            com.batterycharging.charginganimationtheme.micro.R.attr.cornerFamilyTopLeft,
            com.batterycharging.charginganimationtheme.micro.R.attr.cornerFamilyTopRight,
            com.batterycharging.charginganimationtheme.micro.R.attr.cornerSize,
            com.batterycharging.charginganimationtheme.micro.R.attr.cornerSizeBottomLeft,
            com.batterycharging.charginganimationtheme.micro.R.attr.cornerSizeBottomRight,
            com.batterycharging.charginganimationtheme.micro.R.attr.cornerSizeTopLeft,
            com.batterycharging.charginganimationtheme.micro.R.attr.cornerSizeTopRight};
    /**
     * maxWidth is at 0, backgroundTint at 4, backgroundTintMode at 5 and the app-level elevation
     * at 6, whereas BottomSheetBehavior_Layout reads the framework elevation at 2.
     */
    public static final int[] SnackbarLayout = {android.R.attr.maxWidth,
            com.batterycharging.charginganimationtheme.micro.R.attr.actionTextColorAlpha,
            com.batterycharging.charginganimationtheme.micro.R.attr.animationMode,
            com.batterycharging.charginganimationtheme.micro.R.attr.backgroundOverlayColorAlpha,
            com.amazonaws.services.s3.R.attr.backgroundTint, com.amazonaws.services.s3.R.attr.backgroundTintMode,
            com.amazonaws.services.s3.R.attr.elevation, com.amplifyframework.core.R.attr.maxActionInlineWidth};
    /**
     * 16 entries; the framework fontFamily is at 10 and the app-level fontFamily at 12, with
     * textFontWeight between them, so the two are separate attributes with separate indices.
     */
    public static final int[] TextAppearance = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
            android.R.attr.fontFamily, android.R.attr.textFontWeight, com.amazonaws.services.s3.R.attr.fontFamily,
            com.unity3d.ads.R.attr.fontVariationSettings, com.amazonaws.services.s3.R.attr.textAllCaps,
            com.amazonaws.services.s3.R.attr.textLocale};
    public static final int[] TextInputEditText = {com.batterycharging.charginganimationtheme.micro.R.attr.textInputLayoutFocusedRectEnabled};
    /**
     * The seven framework attributes take 0 to 6, so boxBackgroundColor is at 7; with this many
     * entries, one insertion near the top moves dozens of later indices.
     */
    public static final int[] TextInputLayout = {android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth,
            android.R.attr.minWidth, android.R.attr.hint, android.R.attr.maxEms, android.R.attr.minEms,
            com.amplifyframework.core.R.attr.boxBackgroundColor, com.amplifyframework.core.R.attr.boxBackgroundMode,
            com.amplifyframework.core.R.attr.boxCollapsedPaddingTop,
            com.amplifyframework.core.R.attr.boxCornerRadiusBottomEnd,
            com.amplifyframework.core.R.attr.boxCornerRadiusBottomStart,
            com.amplifyframework.core.R.attr.boxCornerRadiusTopEnd,
            com.amplifyframework.core.R.attr.boxCornerRadiusTopStart, com.amplifyframework.core.R.attr.boxStrokeColor,
            com.batterycharging.charginganimationtheme.micro.R.attr.boxStrokeErrorColor,
            com.amplifyframework.core.R.attr.boxStrokeWidth,
            com.batterycharging.charginganimationtheme.micro.R.attr.boxStrokeWidthFocused,
            com.amplifyframework.core.R.attr.counterEnabled, com.amplifyframework.core.R.attr.counterMaxLength,
            com.amplifyframework.core.R.attr.counterOverflowTextAppearance,
            com.batterycharging.charginganimationtheme.micro.R.attr.counterOverflowTextColor,
            com.amplifyframework.core.R.attr.counterTextAppearance,
            com.batterycharging.charginganimationtheme.micro.R.attr.counterTextColor,
            com.batterycharging.charginganimationtheme.micro.R.attr.endIconCheckable,
            com.batterycharging.charginganimationtheme.micro.R.attr.endIconContentDescription,
            com.batterycharging.charginganimationtheme.micro.R.attr.endIconDrawable,
            com.batterycharging.charginganimationtheme.micro.R.attr.endIconMode,
            com.batterycharging.charginganimationtheme.micro.R.attr.endIconTint,
            com.batterycharging.charginganimationtheme.micro.R.attr.endIconTintMode,
            com.batterycharging.charginganimationtheme.micro.R.attr.errorContentDescription,
            com.amplifyframework.core.R.attr.errorEnabled,
            com.batterycharging.charginganimationtheme.micro.R.attr.errorIconDrawable,
            com.batterycharging.charginganimationtheme.micro.R.attr.errorIconTint,
            com.batterycharging.charginganimationtheme.micro.R.attr.errorIconTintMode,
            com.amplifyframework.core.R.attr.errorTextAppearance,
            com.batterycharging.charginganimationtheme.micro.R.attr.errorTextColor,
            com.batterycharging.charginganimationtheme.micro.R.attr.expandedHintEnabled,
            com.amplifyframework.core.R.attr.helperText, com.amplifyframework.core.R.attr.helperTextEnabled,
            com.amplifyframework.core.R.attr.helperTextTextAppearance,
            com.batterycharging.charginganimationtheme.micro.R.attr.helperTextTextColor,
            com.amplifyframework.core.R.attr.hintAnimationEnabled, com.amplifyframework.core.R.attr.hintEnabled,
            com.amplifyframework.core.R.attr.hintTextAppearance,
            com.batterycharging.charginganimationtheme.micro.R.attr.hintTextColor,
            com.amplifyframework.core.R.attr.passwordToggleContentDescription,
            com.amplifyframework.core.R.attr.passwordToggleDrawable,
            com.amplifyframework.core.R.attr.passwordToggleEnabled, com.amplifyframework.core.R.attr.passwordToggleTint,
            com.amplifyframework.core.R.attr.passwordToggleTintMode,
            com.batterycharging.charginganimationtheme.micro.R.attr.placeholderText,
            com.batterycharging.charginganimationtheme.micro.R.attr.placeholderTextAppearance,
            com.batterycharging.charginganimationtheme.micro.R.attr.placeholderTextColor,
            com.batterycharging.charginganimationtheme.micro.R.attr.prefixText,
            com.batterycharging.charginganimationtheme.micro.R.attr.prefixTextAppearance,
            com.batterycharging.charginganimationtheme.micro.R.attr.prefixTextColor,
            com.batterycharging.charginganimationtheme.micro.R.attr.shapeAppearance,
            com.batterycharging.charginganimationtheme.micro.R.attr.shapeAppearanceOverlay,
            com.batterycharging.charginganimationtheme.micro.R.attr.startIconCheckable,
            com.batterycharging.charginganimationtheme.micro.R.attr.startIconContentDescription,
            com.batterycharging.charginganimationtheme.micro.R.attr.startIconDrawable,
            com.batterycharging.charginganimationtheme.micro.R.attr.startIconTint,
            com.batterycharging.charginganimationtheme.micro.R.attr.startIconTintMode,
            com.batterycharging.charginganimationtheme.micro.R.attr.suffixText,
            com.batterycharging.charginganimationtheme.micro.R.attr.suffixTextAppearance,
            com.batterycharging.charginganimationtheme.micro.R.attr.suffixTextColor};
    /**
     * textAppearance is at 0 here, as it is in Chip and MaterialTextView, followed by
     * enforceMaterialTheme at 1 and enforceTextAppearance at 2.
     */
    public static final int[] ThemeEnforcement = {android.R.attr.textAppearance,
            com.amplifyframework.core.R.attr.enforceMaterialTheme,
            com.amplifyframework.core.R.attr.enforceTextAppearance};
    /**
     * A zero-length array has no elements that could change, so one shared instance can serve
     * every empty result.
     */
    public static final model.Descriptor[] emptyDescriptors = new model.Descriptor[0];
    public static final IndexedHandler c0 = new IndexedHandler(1);

    public static final IndexedTask d0 = new IndexedTask(4);

}
