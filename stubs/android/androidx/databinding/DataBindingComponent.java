package androidx.databinding;

/**
 * Stand-in for the interface that the data binding compiler generates for each app. The app uses no
 * binding-adapter instances, so it has no getters.
 */
public interface DataBindingComponent {
}
