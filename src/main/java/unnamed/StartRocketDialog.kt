/*
 * Shows the current room's rocket counts in a centred dialog, lets the user toggle a double option
 * and asks the presenter to start a rocket. onViewCreated sizes the window and requests the
 * counts; the presenter answers through showRocketNumber, which caches useDouble and waitNumber.
 * The click handlers read those cached values to allow or refuse the toggle and the start. The
 * start result comes back through onStartRocketResult, which closes the dialog and reports the
 * outcome.
 */
package unnamed

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.privetix.hunter.voicerecptionhall.R
import com.privetix.skeleton.modules.voicereceptionhall.entity.RocketNumnerEntity

class StartRocketDialog : DialogFragment(), RocketDialogView {

    companion object {
        /**
         * The only resultCode that onStartRocketResult treats as success; any other value shows
         * the failure toast.
         */
        const val START_SUCCESS = 1
    }

    /**
     * This value goes to startRocket: 1 while the double option is checked, 0 otherwise. It
     * changes together with doubleChecked.
     */
    private var doubleSelected = 0
    /**
     * useDouble and waitNumber stay 0 until showRocketNumber runs, so taps made before the counts
     * arrive are refused with a toast.
     */
    private var useDouble = 0
    private var waitNumber = 0
    private var doubleChecked = false
    private val mRoomId by lazy { RoomManager.instance().currentRoomId() }
    /**
     * The lazy block attaches this dialog as the presenter's view on first access, which happens
     * in the loadRocketNumber call.
     */
    private val mPresenter by lazy { StartRocketDialogPresenter().apply { attachView(this@StartRocketDialog) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_start_rocket, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.window.apply {
            setGravity(Gravity.CENTER)
            // The dialog spans the full screen width, and its height wraps the content.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        mPresenter.loadRocketNumber(mRoomId)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        requireView().findViewById<TextView>(R.id.iv_rocket_cancel).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tv_rocket_start).setOnClickListener {
            // No waits are left, so the request never reaches the presenter.
            if (waitNumber == 0) {
                AppContext.getInstance().toastManager().show(R.string.tv_start_rocket_time_finish)
                return@setOnClickListener
            }
            mPresenter.startRocket(mRoomId, doubleSelected)
        }

        requireView().findViewById<RelativeLayout>(R.id.ll_rocket_check).setOnClickListener {
            if (useDouble == 0) {
                AppContext.getInstance().toastManager().show(R.string.tv_start_rocket_double_tip)
                return@setOnClickListener
            }

            // Tapping once sets the selected icon and doubleSelected to 1; tapping again sets the
            // unselected icon and 0.
            if (!doubleChecked) {
                requireView().findViewById<ImageView>(R.id.iv_select_check)
                    .setBackgroundResource(R.drawable.icon_rocket_select)
                doubleSelected = 1
                doubleChecked = true
            } else {
                requireView().findViewById<ImageView>(R.id.iv_select_check)
                    .setBackgroundResource(R.drawable.icon_rocket_unselect)
                doubleSelected = 0
                doubleChecked = false
            }
        }

        requireView().findViewById<TextView>(R.id.iv_rocket_cancel).setOnClickListener {
            dismiss()
        }
    }

    override fun showRocketNumber(data: RocketNumnerEntity) {
        requireView().findViewById<TextView>(R.id.iv_rest_time).apply {
            text = getString(
                R.string.tv_rocket_rest_time,
                data.number.toString(), data.waitNumber.toString()
            )
        }
        // This toast is only a warning; the start button enforces the same limit through the
        // cached waitNumber.
        if (data.waitNumber == 0) {
            AppContext.getInstance().toastManager().show(R.string.tv_start_rocket_time_tip)
        }
        useDouble = data.useDouble
        waitNumber = data.waitNumber

        requireView().findViewById<TextView>(R.id.tv_rocket_hight_tip).apply {
            text = getString(R.string.tv_use_rocket_card_tip, data.useDouble.toString())
        }
    }

    override fun onStartRocketResult(resultCode: Int) {
        // The dialog is dismissed on every result, before the toast is shown.
        dismiss()
        if (resultCode == START_SUCCESS) {
            AppContext.getInstance().toastManager().show(R.string.tv_start_rocket_success)
        } else {
            AppContext.getInstance().toastManager().show(R.string.tv_start_rocket_failed)
        }
    }
}
