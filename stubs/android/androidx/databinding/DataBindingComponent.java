// Stand-in for androidx.databinding.DataBindingComponent (data binding runtime, not served by a
// registry). The app's layouts use no binding adapters, so the component declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
