/* Stand-in for androidx.databinding.DataBindingComponent, which the data-binding annotation processor generates
 * (it does not run here): the app declares no instance binding adapters, so the component has no getters. */
package androidx.databinding;

public interface DataBindingComponent {
}
