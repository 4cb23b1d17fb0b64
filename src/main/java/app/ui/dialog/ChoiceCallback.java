/*
 * Listener slot that holds its gift dialog for crowd-row clicks to reach.
 */
package app.ui.dialog;

public final class ChoiceCallback implements CrowdAdapter.CrowdItemListener {
    public final GiftDialog2 owner;

    public ChoiceCallback(GiftDialog2 owner) {
        this.owner = owner;
    }
}
