package app.paycard.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ViewStatementViewModel extends ViewModel {
    public String searchText;
    public boolean hasChanged;
    public final MutableLiveData<Boolean> busy;
    /** Set while the statement is being printed to PDF; one print job at a time. */
    public boolean isPrinting;
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /** The statement's HTML, kept for printing. */
    public String savingsSummary;

    public ViewStatementViewModel() {
        // Starts at false, so an observer gets a value as soon as it subscribes.
        this.busy = new MutableLiveData<>(Boolean.FALSE);
    }
}
