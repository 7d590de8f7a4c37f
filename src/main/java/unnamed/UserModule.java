package unnamed;

/**
 * The user module: the relation this user is in with another.
 */
public class UserModule {
    private RelationManager relationManager;

    public synchronized RelationManager getRelationManager() {
        if (relationManager == null) {
            AppComponents components = AppComponents.getInstance();
            relationManager = new RelationManager(new BaseApi(components.getContext(), components.getHttpConfig()));
        }
        return relationManager;
    }
}
