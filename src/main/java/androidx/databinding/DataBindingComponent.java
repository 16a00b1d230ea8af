package androidx.databinding;

/**
 * The component interface the data-binding compiler generates for an app; this app's layouts use no
 * binding adapters that need one, so it declares none.
 */
public interface DataBindingComponent {
}
