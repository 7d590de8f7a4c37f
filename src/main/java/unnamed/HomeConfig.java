package unnamed;

import com.privetix.skeleton.modules.base.entity.BottomIconEntity;
import com.privetix.skeleton.modules.base.entity.WebRank;

/**
 * The home config from the server: the bottom bar's icons and the rank page (null when the server
 * gives none).
 */
public class HomeConfig {
    private volatile BottomIconEntity bottomIcons;
    private volatile WebRank webRank;

    public BottomIconEntity getBottomIcons() {
        return bottomIcons;
    }

    public WebRank getWebRank() {
        return webRank;
    }

    void update(BottomIconEntity bottomIcons, WebRank webRank) {
        this.bottomIcons = bottomIcons;
        this.webRank = webRank;
    }
}
