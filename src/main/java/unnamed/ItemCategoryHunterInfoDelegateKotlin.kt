/*
 * Binds one hunter row of the category list: only items of the hunter view type use its layout,
 * and each bind loads the avatar and fills the name, sex, price, order count and introduction.
 */
package unnamed

import android.support.v4.app.FragmentManager
import android.widget.ImageView
import android.widget.TextView
import com.privetix.lieyou.homepagelib.R
import com.privetix.lieyou.homepagelib.entity.CategoryDelegateEntity

/**
 * A hunter of the category hunter list: avatar, name, sex, price, orders and introduction.
 */
class ItemCategoryHunterInfoDelegateKotlin(
    private val fragmentManager: FragmentManager?,
    private val categoryId: String
) : ItemViewDelegate<CategoryDelegateEntity> {

    override fun getLayoutId(): Int = R.layout.item_category_hunter_info

    override fun isForViewType(item: CategoryDelegateEntity, position: Int): Boolean =
        item.viewType == CategoryDelegateEntity.TYPE_HUNTER

    override fun convert(holder: CommonViewHolder, item: CategoryDelegateEntity, position: Int) {
        val context = holder.itemView.context
        SkeletonDI.appCmp().imageLoader().load(item.avatar, holder.getView<ImageView>(R.id.iv_hunter_avatar), ImageOptions.build())
        holder.getView<TextView>(R.id.tv_hunter_name).text = item.nickname
        // Sex 1 and 2 pick the male and female strings; any other value, such as 0, leaves the
        // text blank.
        holder.getView<TextView>(R.id.tv_hunter_sex).text = when (item.sex) {
            1 -> context.getString(R.string.homepage_sex_male)
            2 -> context.getString(R.string.homepage_sex_female)
            else -> ""
        }
        // The price string resource gets the price and its unit as arguments, so its format must
        // take both in that order.
        holder.getView<TextView>(R.id.tv_hunter_price).text = context.getString(R.string.homepage_price, item.price, item.unit)
        holder.getView<TextView>(R.id.tv_hunter_order_count).text = context.getString(R.string.homepage_order_count, item.orderCount)
        holder.getView<TextView>(R.id.tv_hunter_introduction).text = item.introduction
    }
}
