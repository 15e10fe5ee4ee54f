/*
 * Runs one of many unrelated UI and lifecycle actions, chosen by r, on the object s, so one
 * Runnable class can be posted for each of them. Each branch casts s to its own type, so r and s
 * must be paired to match, or run throws ClassCastException. The branches report fully drawn,
 * recreate an activity (through reflection below SDK 28), show the keyboard, send process pause
 * and stop events, update progress dialogs, build the map editing menu with its first-run
 * tutorial, and settle text field icons, carousels and side sheets. Any value of r that no earlier
 * test matches, other than 15, 16 and 17, falls to the final TextInputLayout branch.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.StringCallback;
import androidx.customview.widget.ViewDragHelper;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.ClearTextEndIconDelegate;
import app.mapmaker.ui.MapEditClickListener;
import app.mapmaker.ui.MapEditMenuClickListener;
import recreate.RecreateCallbacks;
import recreate.RecreateReflection;
import results.PendingResult;
import results.ResultTarget;
import scroll.MenuScrollListener;
import app.mapmaker.ui2.MapSettingsHolder;
import settings.SettingsRunnable;
import com.google.android.material.sidesheet.SideSheetBehavior.StateSettlingTracker;
import tasks.PairRunnable;
import tutorial.TutorialSequence;
import tutorial.TutorialTarget;

import com.pelrolix.mapmaker.ContinentCountrySelectActivity;
import com.pelrolix.mapmaker.MapEditActivity;
import com.pelrolix.mapmaker.MapListActivity;
import com.pelrolix.mapmaker.MarkerListActivity;
import com.pelrolix.mapmaker.R;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.lang.reflect.Method;

// A Runnable that, by the value of r, runs one of several actions on the object s.
public final class KindRunnable implements Runnable {
    /**
     * Both fields are final, so the same instance repeats the same action each time it runs.
     */
    public final int r;
    public final Object s;

    public KindRunnable(int i, Object obj) {
        this.r = i;
        this.s = obj;
    }

    @Override
    public final void run() {
        // Set to 1 only on SDK 26 and 27; a non-null relaunchMethod is then also required before
        // the reflective path is taken.
        int i = 0;
        int i2 = this.r;
        if (i2 == 0) {
            ((ComponentActivity) this.s).invalidateOptionsMenu();
        } else if (i2 == 1) {
            // The stored runnable is cleared after it returns, so a second run finds null and does
            // nothing.
            ComponentActivity.ReportFullyDrawnExecutorImpl executor = (ComponentActivity.ReportFullyDrawnExecutorImpl) this.s;
            Runnable runnable = executor.mRunnable;
            if (runnable != null) {
                runnable.run();
                executor.mRunnable = null;
            }
        } else if (i2 == 2) {
            FullyDrawnReporter.reportRunnable((FullyDrawnReporter) this.s);
        } else if (i2 == 4) {
            // A finishing activity is left untouched.
            Activity activity = (Activity) this.s;
            if (activity.isFinishing()) {
                return;
            }
            int i3 = Build.VERSION.SDK_INT;
            if (i3 >= 28) {
                // reading the static field initializes the class and its reflection
                Class targetClass = RecreateReflection.targetClass;
                activity.recreate();
            } else {
                Class targetClass = RecreateReflection.targetClass;
                // Example: SDK 27 sets i to 1, so the reflective path needs relaunchMethod plus
                // primaryMethod or secondaryMethod; SDK 25 keeps i at 0 and needs only one of
                // those two.
                if (i3 == 26 || i3 == 27) {
                    i = 1;
                }
                Method method = RecreateReflection.relaunchMethod;
                if ((i == 0 || method != null)
                        && (RecreateReflection.primaryMethod != null || RecreateReflection.secondaryMethod != null)) {
                    try {
                        // Both the token and the receiver must read non-null; if either is null,
                        // control drops to the plain recreate at the end.
                        Object token = RecreateReflection.tokenField.get(activity);
                        if (token != null) {
                            Object receiver = RecreateReflection.receiverField.get(activity);
                            if (receiver != null) {
                                Application application = activity.getApplication();
                                RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                                // The callbacks are registered and a kind 1 PairRunnable carrying
                                // the token is posted before the recreate. The finally then posts
                                // a kind 2 PairRunnable with the application, even when the
                                // recreate call throws.
                                application.registerActivityLifecycleCallbacks(callbacks);
                                Handler handler = RecreateReflection.handler;
                                handler.post(new PairRunnable(callbacks, token, 1));
                                try {
                                    if (i3 != 26 && i3 != 27) {
                                        activity.recreate();
                                    } else {
                                        // On SDK 26 and 27, the reflective relaunch method is
                                        // invoked on the receiver with the token and fixed null, 0
                                        // and false arguments, in place of recreate.
                                        method.invoke(receiver, token, null, null, 0, Boolean.FALSE, null, null,
                                                Boolean.FALSE, Boolean.FALSE);
                                    }
                                } finally {
                                    handler.post(new PairRunnable(application, callbacks, 2));
                                }
                                // Returning here skips the fallback recreate, so on success the
                                // activity is recreated once.
                                return;
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
                // Reached when a reflective member is missing, a field reads null, or anything in
                // the try threw and was swallowed by the empty catch.
                activity.recreate();
            }
        } else if (i2 == 5) {
            // Asks the input method service for the soft keyboard for this view, with flags 0.
            View view = (View) this.s;
            ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
        } else if (i2 == 6) {
            ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.s;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            // ON_PAUSE is sent only when resumedCounter is 0. ON_STOP also needs startedCounter at 0 and
            // pauseSent set, so from this path stop never comes before pause.
            if (owner.resumedCounter == 0) {
                owner.pauseSent = true;
                owner.registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
            }
            if (owner.startedCounter == 0 && owner.pauseSent) {
                owner.registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                // stopSent is set only after ON_STOP has been dispatched.
                owner.stopSent = true;
            }
        } else if (i2 == 7) {
            // Writes s into the shared progress dialog's text only while that dialog exists and is
            // showing; otherwise the string is dropped.
            String str = (String) this.s;
            int requestCode = ContinentCountrySelectActivity.REQUEST_CODE;
            Dialog dialog = util.DialogUtils.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                ((TextView) util.DialogUtils.progressDialog.findViewById(R.id.textInfo)).setText(str);
            }
        } else if (i2 == 8) {
            // Hides one view (8 is View.GONE) and shows the card container and web view (0 is
            // View.VISIBLE). It then inflates one of two menu layouts, chosen by the menu_compact
            // preference, which defaults to true.
            MapEditActivity mapEditActivity = (MapEditActivity) this.s;
            int defaultCode = MapEditActivity.DEFAULT_CODE;
            mapEditActivity.findViewById(2131231384).setVisibility(8);
            mapEditActivity.findViewById(2131230890).setVisibility(0);
            mapEditActivity.webView.setVisibility(0);
            boolean compact = mapEditActivity.prefs.getBoolean("menu_compact", true);
            mapEditActivity.cardContainer = (MaterialCardView) mapEditActivity.findViewById(2131230890);
            View menuView = mapEditActivity.getLayoutInflater().inflate(compact ? 2131427408 : 2131427409, null);
            mapEditActivity.cardContainer.addView(menuView);
            // The tag records which layout was inflated; the try block reads it back to pick the
            // tutorial key and targets.
            mapEditActivity.cardContainer.setTag(Boolean.valueOf(compact));
            ((ImageView) menuView.findViewById(2131231030)).setOnClickListener(new MapEditMenuClickListener(mapEditActivity, 0));
            ((ImageView) menuView.findViewById(2131231018)).setOnClickListener(new MapEditMenuClickListener(mapEditActivity, 1));
            ((ImageView) menuView.findViewById(2131231025)).setOnClickListener(new MapEditMenuClickListener(mapEditActivity, 2));
            // The compact layout gets a fourth MapEditMenuClickListener, with index 3; the
            // expanded layout instead wires eight more icons.
            if (compact) {
                ((ImageView) menuView.findViewById(2131231015)).setOnClickListener(new MapEditMenuClickListener(mapEditActivity, 3));
            } else {
                int[] iArr6 = {2131231016, 2131231014, 2131231012, 2131231013, 2131231017, 2131231011, 2131231020,
                        2131231033};
                // Each listener gets its array position k, so the order of iArr6 decides which
                // action index each icon carries.
                for (int k = 0; k < 8; k++) {
                    ((ImageView) menuView.findViewById(iArr6[k])).setOnClickListener(new MapEditClickListener(mapEditActivity, k, 0));
                }
            }
            // A checked IOException from this block is caught and ignored, which leaves the menu
            // in place without a tutorial.
            try {
                // The tutorial lookups below search inside the container's first child, not the
                // whole activity.
                View cardGroup = mapEditActivity.cardContainer.getChildAt(0);
                boolean compactMenu = (Boolean) mapEditActivity.cardContainer.getTag();
                String key;
                // Separate keys let isFirstTime track the compact and expanded tutorials
                // independently.
                if (compactMenu) {
                    key = "map_edit_activity_main";
                } else {
                    key = "map_edit_activity_main_expand";
                }

                if (util.AppUtils.isFirstTime(key)) {
                    TutorialSequence sequence = new TutorialSequence(mapEditActivity);
                    View adView = mapEditActivity.findViewById(2131231384);
                    String string = mapEditActivity.getString(2131760620);
                    String message = mapEditActivity.getString(2131760621);
                    // The two fixed targets use ids 101 and 102, above the ids 0 to 9 that the
                    // loops assign, so no id repeats within a sequence. The first has radius 80;
                    // all the others have 20.
                    TutorialTarget first = new TutorialTarget(adView, string, message);
                    first.id = 101;
                    first.cancelable = false;
                    first.radius = 80;
                    first.transparent = true;
                    sequence.targets.add(first);
                    View card = mapEditActivity.findViewById(2131231021);
                    String string3 = mapEditActivity.getString(2131760588);
                    String message3 = mapEditActivity.getString(2131760589);
                    TutorialTarget second = new TutorialTarget(card, string3, message3);
                    second.id = 102;
                    second.cancelable = false;
                    second.radius = 20;
                    second.transparent = true;
                    sequence.targets.add(second);
                    if (compactMenu) {
                        // The id, title and text arrays are parallel: index k of each describes
                        // the same icon, and the loop bound 4 must equal their length.
                        int[] iArr7 = {2131231030, 2131231025, 2131231015, 2131231018};
                        String[] strArr4 = {mapEditActivity.getString(2131760609), mapEditActivity.getString(2131760606),
                                mapEditActivity.getString(2131760582), mapEditActivity.getString(2131760598)};
                        String[] strArr7 = {mapEditActivity.getString(2131760610), mapEditActivity.getString(2131760607),
                                mapEditActivity.getString(2131760583), mapEditActivity.getString(2131760600)};

                        for (int k = 0; k < 4; k++) {
                            View node = cardGroup.findViewById(iArr7[k]);
                            String title = strArr4[k];
                            String text = strArr7[k];
                            TutorialTarget target = new TutorialTarget(node, title, text);
                            target.id = k;
                            target.cancelable = false;
                            target.transparent = true;
                            target.radius = 20;
                            sequence.targets.add(target);
                        }
                    } else {
                        int[] iArr4 = {2131231030, 2131231025, 2131231018, 2131231016, 2131231014, 2131231012,
                                2131231013, 2131231017, 2131231011, 2131231033};
                        String[] strArr5 = {mapEditActivity.getString(2131760609), mapEditActivity.getString(2131760606),
                                mapEditActivity.getString(2131760598), mapEditActivity.getString(2131760593),
                                mapEditActivity.getString(2131760586), mapEditActivity.getString(2131760580),
                                mapEditActivity.getString(2131760584), mapEditActivity.getString(2131760596),
                                mapEditActivity.getString(2131760577), mapEditActivity.getString(2131760611)};
                        String[] strArr8 = {mapEditActivity.getString(2131760610), mapEditActivity.getString(2131760607),
                                mapEditActivity.getString(2131760600), mapEditActivity.getString(2131760594),
                                mapEditActivity.getString(2131760587), mapEditActivity.getString(2131760581),
                                mapEditActivity.getString(2131760585), mapEditActivity.getString(2131760597),
                                mapEditActivity.getString(2131760578), mapEditActivity.getString(2131760612)};
                        HorizontalScrollView scrollView = (HorizontalScrollView) cardGroup.findViewById(2131230979);

                        // The same parallel-array rule applies with ten entries, so the expanded
                        // sequence holds 12 targets against 6 for compact.
                        for (int k = 0; k < 10; k++) {
                            View node1 = cardGroup.findViewById(iArr4[k]);
                            String title1 = strArr5[k];
                            String text1 = strArr8[k];
                            TutorialTarget target1 = new TutorialTarget(node1, title1, text1);
                            target1.id = k;
                            target1.cancelable = false;
                            target1.transparent = true;
                            target1.radius = 20;
                            sequence.targets.add(target1);
                        }

                        // Only the expanded layout sets a listener on the sequence; it receives
                        // the same ten ids along with the scroll view and the menu view.
                        MenuScrollListener scrollListener = new MenuScrollListener();
                        scrollListener.activity = mapEditActivity;
                        scrollListener.viewIds = iArr4;
                        scrollListener.scrollView = scrollView;
                        scrollListener.menuView = cardGroup;
                        sequence.listener = scrollListener;
                    }

                    // started keeps the sequence from starting twice; on this path at least two
                    // targets were added above, so the isEmpty test always passes.
                    if (!sequence.targets.isEmpty() && !sequence.started) {
                        sequence.started = true;
                        sequence.start();
                    }
                }
            } catch (IOException ignored) {
            }
        } else if (i2 == 9) {
            // Only marks the TextView as selected.
            TextView textView = (TextView) this.s;
            int requestCode = MapListActivity.REQUEST_CODE;
            textView.setSelected(true);
        } else if (i2 == 10) {
            // Dismisses the progress dialog if it is showing, then shows the download error toast
            // in every case.
            MarkerListActivity markerListActivity = (MarkerListActivity) this.s;
            Dialog progressDialog = markerListActivity.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                markerListActivity.progressDialog.dismiss();
            }
            util.DialogUtils.showToast(markerListActivity, R.string.error_download);
        } else if (i2 == 11) {
            // Uses an empty string when primary is null, and posts a kind 9 SettingsRunnable
            // carrying the value to the Handler held in tertiary.
            MapSettingsHolder mapSettingsHolder = (MapSettingsHolder) this.s;
            StringCallback stringCallback = (StringCallback) mapSettingsHolder.primary;
            String value = stringCallback != null ? stringCallback.getValue() : "";
            ((Handler) mapSettingsHolder.tertiary).post(new SettingsRunnable(mapSettingsHolder, 9, value));
        } else if (i2 == 12) {
            ((CarouselLayoutManager) this.s).refreshKeylineState();
        } else if (i2 == 14) {
            // Passes first and second to the target with true as the third argument; a null target
            // drops them.
            PendingResult pendingResult = (PendingResult) this.s;
            ResultTarget resultTarget = pendingResult.target;
            if (resultTarget != null) {
                resultTarget.deliver(pendingResult.first, pendingResult.second, true);
            }
        } else if (i2 != 15) {
            // Here r is not 15: 16 animates the clear icon, 17 syncs the dropdown icon, and any
            // other leftover value, such as 3, 13 or 18, requests layout of the TextInputLayout's
            // edit text.
            if (i2 == 16) {
                ClearTextEndIconDelegate endIconDelegate = (ClearTextEndIconDelegate) this.s;
                endIconDelegate.animateIcon(true);
            } else if (i2 != 17) {
                TextInputLayout textInputLayout = (TextInputLayout) this.s;
                textInputLayout.editText.requestLayout();
            } else {
                DropdownMenuEndIconDelegate dropdownDelegate = (DropdownMenuEndIconDelegate) this.s;
                boolean isPopupShowing = dropdownDelegate.autoCompleteTextView.isPopupShowing();
                dropdownDelegate.setEndIconChecked(isPopupShowing);
                // The checked icon state and the dirty flag both take the popup's current showing
                // state.
                dropdownDelegate.dropdownPopupDirty = isPopupShowing;
            }
        } else {
            StateSettlingTracker tracker = (StateSettlingTracker) this.s;
            // The posted flag is cleared before the settle step runs.
            tracker.isContinueSettlingRunnablePosted = false;
            ViewDragHelper dragHelper = ((SideSheetBehavior) tracker.behavior).viewDragHelper;
            // While the drag helper is still settling, the settle continues toward the same target
            // state. Otherwise setStateInternal is called only when state is 2.
            if (dragHelper != null && dragHelper.continueSettling(true)) {
                tracker.continueSettlingToState(tracker.targetState);
            } else {
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) tracker.behavior;
                if (sideSheetBehavior.state == 2) {
                    sideSheetBehavior.setStateInternal(tracker.targetState);
                }
            }
        }
    }
}
