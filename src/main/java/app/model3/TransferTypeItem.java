/*
 * Transfer list entry wrapping one card model, fixed at construction.
 */
package app.model3;

public final class TransferTypeItem implements TransferListItem {
    public final CardItemModel source;

    public TransferTypeItem(CardItemModel source) {
        super();
        this.source = source;
    }
}
