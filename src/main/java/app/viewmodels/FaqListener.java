/*
 * Keeps a public list of strings and a public list of integers as ViewModel state.
 */
package app.viewmodels;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public final class FaqListener extends ViewModel {
    public final ArrayList<String> names = new ArrayList<>();
    public final ArrayList<Integer> numbers = new ArrayList<>();
}
