package unnamed;

import com.privetix.base.view.PresenterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A presenter bound to one screen: attachView hands it the view and registers it with the screen's
 * PresenterManager, which detaches it, cancelling its open requests, when the screen goes.
 */
public abstract class BasePresenter<V> implements PresenterManager.Detachable {
    protected V view;
    private final List<RequestHandle> requests = new ArrayList<>();

    public void attachView(PresenterManager presenterManager, V view) {
        this.view = view;
        presenterManager.add(this);
    }

    protected void addRequest(RequestHandle request) {
        requests.add(request);
    }

    @Override
    public void detach() {
        for (RequestHandle request : requests) {
            request.cancel();
        }
        requests.clear();
    }
}
