/*
 * RecyclerView adapter for game accounts. Each row shows the category icon (loaded through the
 * image manager), the category name and a shortened account name. The item's isEditing flag
 * decides which action buttons appear: the send button while editing, the delete and edit buttons
 * otherwise. Button taps pass the bound CategoryAccount to the OnAccountActionListener given at
 * construction.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.privetix.hunter.order.R
import com.privetix.hunter.order.data.entity.CategoryAccount

class GameAccountAdapter(private val listener: OnAccountActionListener) : BaseRecyclerAdapter<CategoryAccount, GameAccountAdapter.AccountViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): AccountViewHolder =
            AccountViewHolder(inflater.inflate(R.layout.order_item_game_account, parent, false))

    override fun onBindViewHolder(holder: AccountViewHolder, categoryAccount: CategoryAccount) {
        SkeletonDI.appCmp().imageManager().display(categoryAccount.hunterSystemCategory.icon, holder.image)
        holder.gameName.text = categoryAccount.hunterSystemCategory.categoryName
        // A 12-character name keeps its first 10 characters plus the ellipsis; a name of exactly
        // 10 characters is shown whole.
        var accountName = categoryAccount.categoryAccount.accountName
        // Long account names are cut to 10 characters plus an ellipsis
        if (accountName.length > 10) accountName = accountName.substring(0, 10) + "…"
        holder.accountName.text = accountName
        // Both branches set all three buttons, so a recycled holder carries no visibility from its
        // previous row.
        if (categoryAccount.isEditing) {
            holder.sendButton.show()
            holder.deleteButton.hide()
            holder.editButton.hide()
        } else {
            holder.sendButton.hide()
            holder.deleteButton.show()
            holder.editButton.show()
        }
        // The listeners are replaced on every bind so that each one captures the item now shown,
        // not one from an earlier position.
        holder.deleteButton.setOnClickListener { listener.onDelete(categoryAccount) }
        holder.sendButton.setOnClickListener { listener.onSend(categoryAccount) }
        holder.editButton.setOnClickListener { listener.onEdit(categoryAccount) }
    }

    /**
     * The child views are looked up once, when the holder is created, and reused on every bind.
     */
    class AccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.ivItemGameImage)
        val accountName: TextView = itemView.findViewById(R.id.tvItemGameAccountName)
        val gameName: TextView = itemView.findViewById(R.id.tvItemGameName)
        val deleteButton: ImageView = itemView.findViewById(R.id.ivItemGameAccountDelete)
        val editButton: ImageView = itemView.findViewById(R.id.ivItemGameAccountEdit)
        val sendButton: ImageView = itemView.findViewById(R.id.ivItemGameAccountSend)
    }

    /**
     * Each callback receives the CategoryAccount of the row whose button was tapped.
     */
    interface OnAccountActionListener {
        fun onDelete(account: CategoryAccount)
        fun onSend(account: CategoryAccount)
        fun onEdit(account: CategoryAccount)
    }
}
