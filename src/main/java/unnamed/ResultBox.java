package unnamed;

import com.privetix.skeleton.modules.tools.jumpmethods.entity.BaseEntity;

/**
 * A whole server answer (code, message, data), as JsonUtil.parseResult reads it.
 */
public class ResultBox<T> extends BaseEntity<T> {
}
