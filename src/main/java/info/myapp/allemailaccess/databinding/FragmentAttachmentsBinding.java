/*
 * Exposes a TextView and a RecyclerView of R.layout.fragment_attachments as final fields and
 * offers static factories that inflate the layout or bind an existing view tree. The short inflate
 * and bind overloads fill in DataBindingUtil's default component and delegate to the deprecated
 * ones, which pass the layout id to ViewDataBinding to get the concrete binding. A subclass such
 * as FragmentAttachmentsBindingImpl looks up both views and hands them to the constructor, after
 * which the fields never change.
 */
package info.myapp.allemailaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import info.myapp.allemailaccess.R;

/**
 * Binding of R.layout.fragment_attachments, written in the form the data binding generator gives.
 */
public abstract class FragmentAttachmentsBinding extends ViewDataBinding {
  @NonNull
  public final TextView attachmentEmptyTv;

  @NonNull
  public final RecyclerView attachmentsList;

  /**
   * _localFieldCount is the number of observable fields the base class tracks;
   * FragmentAttachmentsBindingImpl passes 0.
   */
  protected FragmentAttachmentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView attachmentEmptyTv,
      RecyclerView attachmentsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentEmptyTv = attachmentEmptyTv;
    this.attachmentsList = attachmentsList;
  }

  @NonNull
  public static FragmentAttachmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAttachmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root at once; false only borrows root's layout params.
    return ViewDataBinding.<FragmentAttachmentsBinding>inflateInternal(inflater, R.layout.fragment_attachments, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAttachmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAttachmentsBinding>inflateInternal(inflater, R.layout.fragment_attachments, null, false, component);
  }

  public static FragmentAttachmentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAttachmentsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAttachmentsBinding)bind(component, view, R.layout.fragment_attachments);
  }
}
