/*
 * Resolves this module's twenty data-binding layouts for the Android data-binding runtime. A
 * static table turns each R.layout id into a local index from 1 to 20. getDataBinder uses that
 * index to check the root view's tag against the expected "layout/<name>_0" string and builds the
 * matching binding class. getLayoutId goes the other way, from tag string to R.layout id, through
 * a separate map built on first use. convertBrIdToString names binding variable ids, and
 * collectDependencies lists the library mappers whose layouts must also be resolvable.
 */
package info.myapp.allemailaccess;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.myapp.allemailaccess.databinding.ActivityEventDetailsBindingImpl;
import info.myapp.allemailaccess.databinding.ActivityNewTemplateBindingImpl;
import info.myapp.allemailaccess.databinding.ActivityOnboardingBindingImpl;
import info.myapp.allemailaccess.databinding.AdapterReminderBindingImpl;
import info.myapp.allemailaccess.databinding.AdapterSelectEmailBindingImpl;
import info.myapp.allemailaccess.databinding.AddReminderFragmentBindingImpl;
import info.myapp.allemailaccess.databinding.AttachmentListItemBindingImpl;
import info.myapp.allemailaccess.databinding.DialogCalendarConfirmationBindingImpl;
import info.myapp.allemailaccess.databinding.DialogSelectEmailBindingImpl;
import info.myapp.allemailaccess.databinding.EmailProvidersShowcaseLayoutBindingImpl;
import info.myapp.allemailaccess.databinding.FragmentAttachmentsBindingImpl;
import info.myapp.allemailaccess.databinding.FragmentCalendarBindingImpl;
import info.myapp.allemailaccess.databinding.FragmentCalendarDayEventsBindingImpl;
import info.myapp.allemailaccess.databinding.FragmentCalendarEventDetailsBindingImpl;
import info.myapp.allemailaccess.databinding.FragmentCalendarPagerBindingImpl;
import info.myapp.allemailaccess.databinding.FragmentTemplateBindingImpl;
import info.myapp.allemailaccess.databinding.ItemCalllogShowcaseLayoutBindingImpl;
import info.myapp.allemailaccess.databinding.ReminderFeatureAddedDialogBindingImpl;
import info.myapp.allemailaccess.databinding.ReminderFragmentBindingImpl;
import info.myapp.allemailaccess.databinding.TemplateListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key. A 0 from the
   * lookup can then only mean the id is not one of these layouts.
   */
  private static final int LAYOUT_ACTIVITYEVENTDETAILS = 1;

  private static final int LAYOUT_ACTIVITYNEWTEMPLATE = 2;

  private static final int LAYOUT_ACTIVITYONBOARDING = 3;

  private static final int LAYOUT_ADAPTERREMINDER = 4;

  private static final int LAYOUT_ADAPTERSELECTEMAIL = 5;

  private static final int LAYOUT_ADDREMINDERFRAGMENT = 6;

  private static final int LAYOUT_ATTACHMENTLISTITEM = 7;

  private static final int LAYOUT_DIALOGCALENDARCONFIRMATION = 8;

  private static final int LAYOUT_DIALOGSELECTEMAIL = 9;

  private static final int LAYOUT_EMAILPROVIDERSSHOWCASELAYOUT = 10;

  private static final int LAYOUT_FRAGMENTATTACHMENTS = 11;

  private static final int LAYOUT_FRAGMENTCALENDAR = 12;

  private static final int LAYOUT_FRAGMENTCALENDARDAYEVENTS = 13;

  private static final int LAYOUT_FRAGMENTCALENDAREVENTDETAILS = 14;

  private static final int LAYOUT_FRAGMENTCALENDARPAGER = 15;

  private static final int LAYOUT_FRAGMENTTEMPLATE = 16;

  private static final int LAYOUT_ITEMCALLLOGSHOWCASELAYOUT = 17;

  private static final int LAYOUT_REMINDERFEATUREADDEDDIALOG = 18;

  private static final int LAYOUT_REMINDERFRAGMENT = 19;

  private static final int LAYOUT_TEMPLATELISTITEM = 20;

  /**
   * Capacity 20 matches the twenty entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Keys are R.layout resource ids and values are the local indices above. The switch in
    // getDataBinder depends on each pair matching its LAYOUT_ constant and case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(info.myapp.allemailaccess.R.layout.activity_event_details, LAYOUT_ACTIVITYEVENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(info.myapp.allemailaccess.R.layout.activity_new_template, LAYOUT_ACTIVITYNEWTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(info.myapp.allemailaccess.R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(info.myapp.allemailaccess.R.layout.adapter_reminder, LAYOUT_ADAPTERREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(info.myapp.allemailaccess.R.layout.adapter_select_email, LAYOUT_ADAPTERSELECTEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(info.myapp.allemailaccess.R.layout.add_reminder_fragment, LAYOUT_ADDREMINDERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(info.myapp.allemailaccess.R.layout.attachment_list_item, LAYOUT_ATTACHMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(info.myapp.allemailaccess.R.layout.dialog_calendar_confirmation, LAYOUT_DIALOGCALENDARCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(info.myapp.allemailaccess.R.layout.dialog_select_email, LAYOUT_DIALOGSELECTEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(info.myapp.allemailaccess.R.layout.email_providers_showcase_layout, LAYOUT_EMAILPROVIDERSSHOWCASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(info.myapp.allemailaccess.R.layout.fragment_attachments, LAYOUT_FRAGMENTATTACHMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(info.myapp.allemailaccess.R.layout.fragment_calendar, LAYOUT_FRAGMENTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(info.myapp.allemailaccess.R.layout.fragment_calendar_day_events, LAYOUT_FRAGMENTCALENDARDAYEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(info.myapp.allemailaccess.R.layout.fragment_calendar_event_details, LAYOUT_FRAGMENTCALENDAREVENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(info.myapp.allemailaccess.R.layout.fragment_calendar_pager, LAYOUT_FRAGMENTCALENDARPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(info.myapp.allemailaccess.R.layout.fragment_template, LAYOUT_FRAGMENTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(info.myapp.allemailaccess.R.layout.item_calllog_showcase_layout, LAYOUT_ITEMCALLLOGSHOWCASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(info.myapp.allemailaccess.R.layout.reminder_feature_added_dialog, LAYOUT_REMINDERFEATUREADDEDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(info.myapp.allemailaccess.R.layout.reminder_fragment, LAYOUT_REMINDERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(info.myapp.allemailaccess.R.layout.template_list_item, LAYOUT_TEMPLATELISTITEM);
  }

  /**
   * Returns new mappers for the base adapters and the two Calldorado modules, so their layouts and
   * variables resolve alongside this module's. The initial size 3 equals the entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calldorado.android.DataBinderMapperImpl());
    result.add(new com.calldorado.optin.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. Returns null when layoutId is not in the table.
   * Throws when the view has no tag or when its tag does not match the layout found for that id.
   * For example, R.layout.fragment_calendar maps to index 12, the tag "layout/fragment_calendar_0"
   * passes, and a FragmentCalendarBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero here means layoutId was absent from INTERNAL_LAYOUT_ID_LOOKUP, so the method skips to
    // null without reading the view.
    if(localizedLayoutId > 0) {
      // A known layout with an untagged view is an error rather than a null result, because the
      // tag is what the cases below check.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case pairs one tag string with one binding class. Adding a layout needs a constant, a
      // table entry, a case here and a tag in InnerLayoutIdLookup, all matching.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEVENTDETAILS: {
          if ("layout/activity_event_details_0".equals(tag)) {
            return new ActivityEventDetailsBindingImpl(bindingComponent, view);
          }
          // Each case accepts only the "_0" tag for its layout. Any other tag, for example
          // "layout/activity_event_details_1", throws with the received tag in the message.
          throw new IllegalArgumentException("The tag for activity_event_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWTEMPLATE: {
          if ("layout/activity_new_template_0".equals(tag)) {
            return new ActivityNewTemplateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new ActivityOnboardingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERREMINDER: {
          if ("layout/adapter_reminder_0".equals(tag)) {
            return new AdapterReminderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSELECTEMAIL: {
          if ("layout/adapter_select_email_0".equals(tag)) {
            return new AdapterSelectEmailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_select_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDREMINDERFRAGMENT: {
          if ("layout/add_reminder_fragment_0".equals(tag)) {
            return new AddReminderFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for add_reminder_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ATTACHMENTLISTITEM: {
          if ("layout/attachment_list_item_0".equals(tag)) {
            return new AttachmentListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for attachment_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCALENDARCONFIRMATION: {
          if ("layout/dialog_calendar_confirmation_0".equals(tag)) {
            return new DialogCalendarConfirmationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_calendar_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTEMAIL: {
          if ("layout/dialog_select_email_0".equals(tag)) {
            return new DialogSelectEmailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_email is invalid. Received: " + tag);
        }
        case  LAYOUT_EMAILPROVIDERSSHOWCASELAYOUT: {
          if ("layout/email_providers_showcase_layout_0".equals(tag)) {
            return new EmailProvidersShowcaseLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for email_providers_showcase_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTATTACHMENTS: {
          if ("layout/fragment_attachments_0".equals(tag)) {
            return new FragmentAttachmentsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_attachments is invalid. Received: " + tag);
        }
        // Index 12 is reached only for R.layout.fragment_calendar, as registered in the static
        // block.
        case  LAYOUT_FRAGMENTCALENDAR: {
          if ("layout/fragment_calendar_0".equals(tag)) {
            return new FragmentCalendarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARDAYEVENTS: {
          if ("layout/fragment_calendar_day_events_0".equals(tag)) {
            return new FragmentCalendarDayEventsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_day_events is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDAREVENTDETAILS: {
          if ("layout/fragment_calendar_event_details_0".equals(tag)) {
            return new FragmentCalendarEventDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_event_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARPAGER: {
          if ("layout/fragment_calendar_pager_0".equals(tag)) {
            return new FragmentCalendarPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATE: {
          if ("layout/fragment_template_0".equals(tag)) {
            return new FragmentTemplateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALLLOGSHOWCASELAYOUT: {
          if ("layout/item_calllog_showcase_layout_0".equals(tag)) {
            return new ItemCalllogShowcaseLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_calllog_showcase_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_REMINDERFEATUREADDEDDIALOG: {
          if ("layout/reminder_feature_added_dialog_0".equals(tag)) {
            return new ReminderFeatureAddedDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for reminder_feature_added_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_REMINDERFRAGMENT: {
          if ("layout/reminder_fragment_0".equals(tag)) {
            return new ReminderFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for reminder_fragment is invalid. Received: " + tag);
        }
        // Index 20 is the last entry in the table, so every stored index from 1 to 20 has a case
        // above.
        case  LAYOUT_TEMPLATELISTITEM: {
          if ("layout/template_list_item_0".equals(tag)) {
            return new TemplateListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Ids missing from the table end here. The switch has no default because every index the table
    // can return has a case that returns or throws.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id. It returns 0 for a null or unknown tag,
   * the same 0-means-absent rule used above. For example, "layout/reminder_fragment_0" gives
   * R.layout.reminder_fragment, while "layout/reminder_fragment_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access here loads InnerLayoutIdLookup, so its map is built only when a tag lookup
    // is first needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, since unboxing null would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for bindings whose layout spans several root views. The switch below has no cases, so
   * for a known id with a tagged first view the result is still null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null before views[0] is read, avoiding a NullPointerException or
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and a missing tag throws even though no case would
      // follow.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Looks up the name of a binding variable id in InnerBrLookup. Ids outside 0 to 4 give null from
   * SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Nested holder, so the names table is built only when convertBrIdToString first touches it. Id
   * 0, "_all", is the data-binding name for all properties.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 5 equals the five ids, 0 to 4, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "includingz");
      sKeys.put(2, "includus");
      sKeys.put(3, "onClickClass");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Tag-to-id map used only by getLayoutId. Its keys must match the twenty tags that getDataBinder
   * checks, or a layout would resolve in one direction and not the other.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds a capacity of 20 up to a table of 32 with a resize threshold of 24, so the
     * twenty entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each value is the same R.layout id that the static block of the outer class maps to a
      // local index, so both directions agree.
      sKeys.put("layout/activity_event_details_0", info.myapp.allemailaccess.R.layout.activity_event_details);
      sKeys.put("layout/activity_new_template_0", info.myapp.allemailaccess.R.layout.activity_new_template);
      sKeys.put("layout/activity_onboarding_0", info.myapp.allemailaccess.R.layout.activity_onboarding);
      sKeys.put("layout/adapter_reminder_0", info.myapp.allemailaccess.R.layout.adapter_reminder);
      sKeys.put("layout/adapter_select_email_0", info.myapp.allemailaccess.R.layout.adapter_select_email);
      sKeys.put("layout/add_reminder_fragment_0", info.myapp.allemailaccess.R.layout.add_reminder_fragment);
      sKeys.put("layout/attachment_list_item_0", info.myapp.allemailaccess.R.layout.attachment_list_item);
      sKeys.put("layout/dialog_calendar_confirmation_0", info.myapp.allemailaccess.R.layout.dialog_calendar_confirmation);
      sKeys.put("layout/dialog_select_email_0", info.myapp.allemailaccess.R.layout.dialog_select_email);
      sKeys.put("layout/email_providers_showcase_layout_0", info.myapp.allemailaccess.R.layout.email_providers_showcase_layout);
      sKeys.put("layout/fragment_attachments_0", info.myapp.allemailaccess.R.layout.fragment_attachments);
      sKeys.put("layout/fragment_calendar_0", info.myapp.allemailaccess.R.layout.fragment_calendar);
      sKeys.put("layout/fragment_calendar_day_events_0", info.myapp.allemailaccess.R.layout.fragment_calendar_day_events);
      sKeys.put("layout/fragment_calendar_event_details_0", info.myapp.allemailaccess.R.layout.fragment_calendar_event_details);
      sKeys.put("layout/fragment_calendar_pager_0", info.myapp.allemailaccess.R.layout.fragment_calendar_pager);
      sKeys.put("layout/fragment_template_0", info.myapp.allemailaccess.R.layout.fragment_template);
      sKeys.put("layout/item_calllog_showcase_layout_0", info.myapp.allemailaccess.R.layout.item_calllog_showcase_layout);
      sKeys.put("layout/reminder_feature_added_dialog_0", info.myapp.allemailaccess.R.layout.reminder_feature_added_dialog);
      sKeys.put("layout/reminder_fragment_0", info.myapp.allemailaccess.R.layout.reminder_fragment);
      sKeys.put("layout/template_list_item_0", info.myapp.allemailaccess.R.layout.template_list_item);
    }
  }
}
