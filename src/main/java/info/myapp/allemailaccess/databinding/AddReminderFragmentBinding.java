// Written by hand in the form the data binding generator gives (it does not run in this build).
package info.myapp.allemailaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import info.myapp.allemailaccess.R;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Holds the typed views of the add-reminder fragment layout, 16 fields in all, plus static
 * factories that inflate that layout or bind to it. The concrete subclass fills the fields from
 * its mapped view array.
 */
public abstract class AddReminderFragmentBinding extends ViewDataBinding {
  /**
   * Declared as a TextView, not a Button, so only TextView methods are available without a cast.
   */
  @NonNull
  public final android.widget.TextView buttonCopy;

  @NonNull
  public final android.widget.Button buttonDelete;

  @NonNull
  public final android.widget.Button buttonSave;

  @NonNull
  public final android.widget.EditText editContent;

  @NonNull
  public final android.widget.EditText editSubject;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabLocation;

  @NonNull
  public final android.widget.ImageView imageClose;

  /**
   * Declared as a CheckBox, so its checked state and check-change listeners are what callers work
   * with.
   */
  @NonNull
  public final android.widget.CheckBox imageOpenCloseMap;

  @NonNull
  public final android.widget.ImageView imageRemoveEmail;

  @NonNull
  public final android.widget.LinearLayout linearAddEmail;

  @NonNull
  public final android.widget.LinearLayout linearContinue;

  @NonNull
  public final android.widget.LinearLayout linearEmailProvider;

  @NonNull
  public final android.widget.ListView listSuggestions;

  /**
   * Uses the app's MapViewInScrollView type, so the view at this id must be of that class for the
   * subclass's cast to succeed.
   */
  @NonNull
  public final info.myapp.allemailaccess.reminder.MapViewInScrollView mapView;

  /**
   * This is the AppCompat SearchView, not android.widget.SearchView; the two types are not
   * interchangeable.
   */
  @NonNull
  public final androidx.appcompat.widget.SearchView searchLocation;

  @NonNull
  public final android.widget.TextView textSelectedEmail;

  /**
   * Parameters arrive in the same order as slots 1 to 16 of the subclass's bindings array.
   * Reordering them here without changing the subclass would put views in the wrong fields or fail
   * a cast.
   */
  protected AddReminderFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView buttonCopy, android.widget.Button buttonDelete, android.widget.Button buttonSave, android.widget.EditText editContent, android.widget.EditText editSubject, com.google.android.material.floatingactionbutton.FloatingActionButton fabLocation, android.widget.ImageView imageClose, android.widget.CheckBox imageOpenCloseMap, android.widget.ImageView imageRemoveEmail, android.widget.LinearLayout linearAddEmail, android.widget.LinearLayout linearContinue, android.widget.LinearLayout linearEmailProvider, android.widget.ListView listSuggestions, info.myapp.allemailaccess.reminder.MapViewInScrollView mapView, androidx.appcompat.widget.SearchView searchLocation, android.widget.TextView textSelectedEmail) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track for this layout;
    // the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCopy = buttonCopy;
    this.buttonDelete = buttonDelete;
    this.buttonSave = buttonSave;
    this.editContent = editContent;
    this.editSubject = editSubject;
    this.fabLocation = fabLocation;
    this.imageClose = imageClose;
    this.imageOpenCloseMap = imageOpenCloseMap;
    this.imageRemoveEmail = imageRemoveEmail;
    this.linearAddEmail = linearAddEmail;
    this.linearContinue = linearContinue;
    this.linearEmailProvider = linearEmailProvider;
    this.listSuggestions = listSuggestions;
    this.mapView = mapView;
    this.searchLocation = searchLocation;
    this.textSelectedEmail = textSelectedEmail;
  }

  @NonNull
  public static AddReminderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.add_reminder_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static AddReminderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it. With true, the view is added to root.
    return ViewDataBinding.<AddReminderFragmentBinding>inflateInternal(inflater, R.layout.add_reminder_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AddReminderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated view is detached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.add_reminder_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static AddReminderFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false inflates a standalone view.
    return ViewDataBinding.<AddReminderFragmentBinding>inflateInternal(inflater, R.layout.add_reminder_fragment, null, false, component);
  }

  /**
   * Binds to a view already inflated from add_reminder_fragment instead of inflating a new one.
   */
  public static AddReminderFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static AddReminderFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets DataBindingUtil pick the matching binding class. The cast holds only if
    // view was inflated from add_reminder_fragment.
    return (AddReminderFragmentBinding)bind(component, view, R.layout.add_reminder_fragment);
  }
}
