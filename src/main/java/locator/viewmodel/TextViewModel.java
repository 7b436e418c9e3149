/*
 * Keeps a fixed three-paragraph text in LiveData, set once in the constructor so any observer gets
 * it as soon as it becomes active.
 */
package locator.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * View model holding a placeholder text.
 */
public final class TextViewModel extends ViewModel {
    /**
     * The reference is final but the held value is not, so other code can still set new text on
     * it.
     */
    public final MutableLiveData<String> text;

    public TextViewModel () {
        // Must be assigned before setValue below, since the field is final and set only here.
        text = new MutableLiveData<>();
        // Paragraphs are separated by two line feeds, which a text view shows as a blank line
        // between them.
        String str1 = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ac odio tempor orci dapibus ultrices in iaculis nunc. Donec ac odio tempor orci dapibus ultrices in iaculis nunc. Volutpat consequat mauris nunc congue nisi vitae suscipit tellus mauris. Ultricies integer quis auctor elit sed. Placerat vestibulum lectus mauris ultrices. Semper risus in hendrerit gravida rutrum quisque non. Vestibulum sed arcu non odio euismod. Pharetra magna ac placerat vestibulum lectus mauris. \n\nConvallis convallis tellus id interdum velit laoreet id. Tellus elementum sagittis vitae et leo duis ut. A diam sollicitudin tempor id eu. Nullam vehicula ipsum a arcu cursus vitae congue mauris. Blandit volutpat maecenas volutpat blandit aliquam. Hac habitasse platea dictumst vestibulum rhoncus est pellentesque elit ullamcorper. At volutpat diam ut venenatis tellus in metus vulputate eu. Et malesuada fames ac turpis egestas sed tempus urna. Sed turpis tincidunt id aliquet risus feugiat in.\n\nScelerisque purus semper eget duis at. Ultricies lacus sed turpis tincidunt id aliquet risus feugiat in. Nunc sed velit dignissim sodales ut eu sem integer vitae. Tellus in hac habitasse platea dictumst vestibulum rhoncus est. Faucibus scelerisque eleifend donec pretium vulputate sapien. A lacus vestibulum sed arcu non odio. Gravida dictum fusce ut placerat orci nulla. Sed arcu non odio euismod lacinia at. Donec massa sapien faucibus et molestie ac feugiat sed lectus. Adipiscing tristique risus nec feugiat in. Tristique risus nec feugiat in. Morbi blandit cursus risus at ultrices. Dignissim convallis aenean et tortor at risus viverra.";
        // LiveData.setValue must run on the main thread, so this view model has to be constructed
        // there.
        text.setValue(str1);
    }
}
