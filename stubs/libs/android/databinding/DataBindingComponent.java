// Stands in for the Android data-binding runtime (android.databinding.DataBindingComponent):
// the component handed through inflate/bind to the bindings; the app defines no binding adapters.
package android.databinding;

public interface DataBindingComponent {
}
