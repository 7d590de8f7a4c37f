/*
 * Shows a bottom-anchored, full-width dialog that lists only the voice-room seat actions the
 * caller gave a title for, and reports which one was tapped. The nested Builder collects titles
 * keyed by the click-type constants, then creates the dialog, copies the titles and callback into
 * it and shows it. When the view is created, each titled type's row is made visible, labelled and
 * wired to the callback. The lookup maps from type to row and to label are built lazily from the
 * inflated layout.
 */
package com.privetix.hunter.voicerecptionhall.view.dialog

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.privetix.hunter.voicerecptionhall.R
import unnamed.requireView

class VoiceRoomClickOperateDialog : DialogFragment() {

    /**
     * The constants are the keys shared by the Builder's title map, the two view maps and the
     * value passed to the callback.
     */
    companion object {
        const val CLICK_CHANGE_MIC = 1//更改座位
        const val CLICK_CHANGE_BLACK = 2//更改黑名单
        /**
         * No row or label is looked up for this type, so a title set for it is stored but nothing
         * on screen shows it.
         */
        const val CLICK_RESERVED_3 = 3//预留
        const val CLICK_REPORT = 4 //举报

        const val CLICK_LEAVE_SEAT = 5//下座位
        const val CLICK_BOSS_UP = 6//老板上麦
        const val CLICK_HUNTER_UP = 7//猎手上麦
        const val CLICK_LOCK_SEAT = 8//锁座位

        const val CLICK_FORCE_MIC_DOWN = 9//强制下麦
        const val CLICK_NO_SEND_MESSAGE = 10//禁言
        const val CLICK_CLEAR_SEAT_INFO = 11//清空座位信息

        /**
         * Marks an Int as meant to be one of the constants above; with SOURCE retention it is not
         * kept after compilation, so any Int still passes.
         */
        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.TYPE)
        annotation class DialogClickType

        class Builder {

            /**
             * Insertion-ordered map from click type to label. Calling the same setter twice
             * overwrites the earlier title, so each type appears at most once.
             */
            private val titles = mutableMapOf<Int, String>()

            init {
                titles.clear()
            }

            fun setChangeMicTitle(title: String): Builder {
                titles[CLICK_CHANGE_MIC] = title
                return this
            }

            fun setChangeBlackTitle(title: String): Builder {
                titles[CLICK_CHANGE_BLACK] = title
                return this
            }

            fun setReservedTitle(title: String): Builder {
                titles[CLICK_RESERVED_3] = title
                return this
            }

            fun setReportTitle(title: String): Builder {
                titles[CLICK_REPORT] = title
                return this
            }


            fun setLeaveSeatTitle(title: String): Builder {
                titles[CLICK_LEAVE_SEAT] = title
                return this
            }

            fun setBossUpTitle(title: String): Builder {
                titles[CLICK_BOSS_UP] = title
                return this
            }

            fun setHunterUpTitle(title: String): Builder {
                titles[CLICK_HUNTER_UP] = title
                return this
            }

            fun setLockSeatTitle(title: String): Builder {
                titles[CLICK_LOCK_SEAT] = title
                return this
            }


            fun setForceMicDownTitle(title: String): Builder {
                titles[CLICK_FORCE_MIC_DOWN] = title
                return this
            }

            fun setNoSendMessageTitle(title: String): Builder {
                titles[CLICK_NO_SEND_MESSAGE] = title
                return this
            }

            /**
             * Unlike the other setters, this one takes no argument and always uses fixed text.
             */
            fun setClearSeatInfoTitle(): Builder {
                titles[CLICK_CLEAR_SEAT_INFO] = "清空座位"
                return this
            }


            /**
             * Example: Builder().setReportTitle("Report").setLockSeatTitle("Lock").show(fm, cb)
             * leaves titles as {4="Report", 8="Lock"}. The dialog then shows only the report and
             * lock rows, and tapping the lock row calls cb(8).
             */
            fun show(fm: FragmentManager, callback: (@DialogClickType Int) -> Unit): VoiceRoomClickOperateDialog {
                val dialog = VoiceRoomClickOperateDialog()
                // show only commits a fragment transaction, which runs later. That is why the
                // titles and callback copied in after this call are already present when
                // onViewCreated reads them.
                dialog.show(fm, "OperateDialog")
                dialog.titles.putAll(titles)
                dialog.callback = callback
                return dialog
            }

        }
    }

    /**
     * Filled by the Builder. Only the types present here get a visible, clickable row.
     */
    val titles: MutableMap<Int, String> = mutableMapOf()
    var callback: ((@DialogClickType Int) -> Unit)? = null

    /**
     * Built on first access and then cached. The lookups need the inflated view, so neither this
     * map nor the next one may be read before onViewCreated.
     */
    private val clickLayouts: Map<@DialogClickType Int, ViewGroup> by lazy {
        val map = mutableMapOf<Int, ViewGroup>()
        map[VoiceRoomClickOperateDialog.CLICK_CHANGE_MIC] = requireView().findViewById<FrameLayout>(R.id.fl_room_change_mic)
        map[VoiceRoomClickOperateDialog.CLICK_CHANGE_BLACK] = requireView().findViewById<FrameLayout>(R.id.fl_change_black)

        map[VoiceRoomClickOperateDialog.CLICK_REPORT] = requireView().findViewById<FrameLayout>(R.id.fl_report)

        map[VoiceRoomClickOperateDialog.CLICK_LEAVE_SEAT] = requireView().findViewById<FrameLayout>(R.id.fl_leave_seat)

        map[VoiceRoomClickOperateDialog.CLICK_BOSS_UP] = requireView().findViewById<FrameLayout>(R.id.fl_boss_up)


        map[VoiceRoomClickOperateDialog.CLICK_HUNTER_UP] = requireView().findViewById<FrameLayout>(R.id.fl_hunter_up)


        map[VoiceRoomClickOperateDialog.CLICK_LOCK_SEAT] = requireView().findViewById<FrameLayout>(R.id.fl_lock_seat)


        map[VoiceRoomClickOperateDialog.CLICK_FORCE_MIC_DOWN] = requireView().findViewById<FrameLayout>(R.id.fl_force_mic_down)

        map[VoiceRoomClickOperateDialog.CLICK_NO_SEND_MESSAGE] = requireView().findViewById<FrameLayout>(R.id.fl_no_send_message)

        map[VoiceRoomClickOperateDialog.CLICK_CLEAR_SEAT_INFO] = requireView().findViewById<FrameLayout>(R.id.fl_clear_seat_info)
        map
    }
    private val clickTextViews: Map<@DialogClickType Int, TextView> by lazy {
        val map = mutableMapOf<Int, TextView>()
        map[VoiceRoomClickOperateDialog.CLICK_CHANGE_MIC] = requireView().findViewById<TextView>(R.id.tv_change_mic)
        map[VoiceRoomClickOperateDialog.CLICK_CHANGE_BLACK] = requireView().findViewById<TextView>(R.id.tv_change_black)

        map[VoiceRoomClickOperateDialog.CLICK_REPORT] = requireView().findViewById<TextView>(R.id.tv_report)

        map[VoiceRoomClickOperateDialog.CLICK_LEAVE_SEAT] = requireView().findViewById<TextView>(R.id.tv_leave_seat)

        map[VoiceRoomClickOperateDialog.CLICK_BOSS_UP] = requireView().findViewById<TextView>(R.id.tv_boss_up)


        map[VoiceRoomClickOperateDialog.CLICK_HUNTER_UP] = requireView().findViewById<TextView>(R.id.tv_hunter_up)


        map[VoiceRoomClickOperateDialog.CLICK_LOCK_SEAT] = requireView().findViewById<TextView>(R.id.tv_lock_seat)


        map[VoiceRoomClickOperateDialog.CLICK_FORCE_MIC_DOWN] = requireView().findViewById<TextView>(R.id.tv_force_mic_down)

        map[VoiceRoomClickOperateDialog.CLICK_NO_SEND_MESSAGE] = requireView().findViewById<TextView>(R.id.tv_no_send_message)

        map[VoiceRoomClickOperateDialog.CLICK_CLEAR_SEAT_INFO] = requireView().findViewById<TextView>(R.id.tv_clear_seat_info)
        map
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called here in
        // onCreate rather than later.
        setStyle(STYLE_NO_TITLE, R.style.base_full_screen_dialog)
    }

    override fun onStart() {
        super.onStart()
        // Setting these in onStart, after the dialog window exists, makes it span the screen width
        // and sit at the bottom.
        dialog.window.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window.setGravity(Gravity.BOTTOM)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.voicehall_dialog_voice_room_operate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // For a type with no entry in the view maps, such as CLICK_RESERVED_3, the safe calls
        // return null and that title is skipped.
        for ((type, title) in titles) {
            clickLayouts[type]?.visibility = View.VISIBLE
            // Each listener captures its own type, so the callback receives the constant of the
            // row that was tapped.
            clickLayouts[type]?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    callback?.invoke(type)
                    // Dismissing with state loss allowed lets a tap close the dialog even if the
                    // host's state has already been saved.
                    dismissAllowingStateLoss()
                }
            })
            clickTextViews[type]?.text = title
        }
        // Cancel closes the dialog without invoking the callback.
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismissAllowingStateLoss()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
