/*
 * Wraps the per-item click action: the given OrganizationSelectedLambda is stored as a function
 * that takes the clicked RecipientTransaction and returns Unit.
 */
package app.history.list;

import app.history.model.RecipientTransaction;
import app.history.nav.OrganizationSelectedLambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ItemClickHandler {
    public final Function1<RecipientTransaction, Unit> onItemClick;

    public ItemClickHandler(OrganizationSelectedLambda organizationSelectedLambda) {
        this.onItemClick = organizationSelectedLambda;
    }
}
