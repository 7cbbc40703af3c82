package androidx.databinding;

/**
 * The component interface the data binding compiler generates into the app; this app's bindings
 * use no binding adapters that need instances, so it has no members.
 */
public interface DataBindingComponent {
}
