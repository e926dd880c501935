// Stand-in for the app-level androidx.databinding.DataBindingComponent: this app has no instance binding adapters,
// so it declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
