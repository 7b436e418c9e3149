package app.paycard.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ViewStatementViewModel extends ViewModel {
    public String searchText;
    public boolean hasChanged;
    public final MutableLiveData<Boolean> busy;

    public ViewStatementViewModel() {
        // Starts at false, so an observer gets a value as soon as it subscribes.
        this.busy = new MutableLiveData<>(Boolean.FALSE);
    }
}
