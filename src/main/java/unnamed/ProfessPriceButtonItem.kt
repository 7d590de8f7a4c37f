/*
 * Binds each ProfessPriceConfigEntity item to the item_profess_btn layout by loading the entity's
 * enterPagePic into the layout's button image view.
 */
package unnamed

import android.widget.ImageView
import com.privetix.lieyou.homepagelib.R
import com.privetix.lieyou.homepagelib.entity.ProfessPriceConfigEntity

class ProfessPriceButtonItem: ItemViewDelegate<ProfessPriceConfigEntity> {
    override fun getLayoutId(): Int = R.layout.item_profess_btn

    /**
     * Returns true for every entity and position, so this delegate accepts every item it is
     * offered.
     */
    override fun isForViewType(entity: ProfessPriceConfigEntity?, position: Int): Boolean = true

    override fun convert(holder: ItemViewHolder?, entity: ProfessPriceConfigEntity?, position: Int) {
        AppContext.appComponent().imageLoader()
                .load(entity?.enterPagePic,holder?.getView<ImageView>(R.id.item_iv_btn))
    }

}
