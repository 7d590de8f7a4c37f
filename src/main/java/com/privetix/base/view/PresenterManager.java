package com.privetix.base.view;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an activity's presenters and detaches them when the activity is destroyed.
 */
public class PresenterManager {
    public interface Detachable {
        void detach();
    }

    private final List<Detachable> presenters = new ArrayList<>();

    public void add(Detachable presenter) {
        presenters.add(presenter);
    }

    public void detachAll() {
        for (Detachable presenter : presenters) {
            presenter.detach();
        }
        presenters.clear();
    }
}
