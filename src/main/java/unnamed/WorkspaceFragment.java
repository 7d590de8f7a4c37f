package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midezo.lieyou.pwb.R;

import java.lang.ref.WeakReference;

/**
 * The hunters' workspace, shown in place of the home tab; its entry leads back to home.
 */
public class WorkspaceFragment extends BaseFragment {
    public interface Listener {
        void onUnreceivedCountChanged(int count);

        void onSwitchToHome();
    }

    /**
     * The listener last set on any instance. A fragment that the activity restored after being
     * recreated gets no listener of its own, and uses this one, which the activity set on its new
     * instance.
     */
    private static WeakReference<Listener> latestListener = new WeakReference<>(null);
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
        latestListener = new WeakReference<>(listener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_workspace, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_workspace_home).setOnClickListener(v -> {
            Listener current = listener != null ? listener : latestListener.get();
            if (current != null) {
                current.onSwitchToHome();
            }
        });
    }
}
