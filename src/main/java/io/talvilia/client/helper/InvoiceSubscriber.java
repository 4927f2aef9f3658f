/*
 * Reacts to each emitted item by posting a RefreshEvent on the default EventBus and emptying the
 * invoices list of the stored home model. It then saves that model back, so later reads see the
 * cleared list.
 */
package io.talvilia.client.helper;

import org.greenrobot.eventbus.EventBus;

import io.talvilia.client.event.RefreshEvent;
import io.talvilia.client.model.HomeModel;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.navigation.SessionStore;

class InvoiceSubscriber extends rx.Subscriber {
    final InvoiceViewHelper owner;

    InvoiceSubscriber(InvoiceViewHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object model) {
        // The cast throws ClassCastException if the stream emits anything other than an
        // InvoiceModel.
        clearInvoicesCache((InvoiceModel) model);
    }

    public void clearInvoicesCache(InvoiceModel invoice) {
        EventBus.getDefault().post(new RefreshEvent(true, false));
        HomeModel homeModel = SessionStore.getHomeModel();
        homeModel.invoices.clear();
        SessionStore.saveHomeModel(homeModel);
    }
}
