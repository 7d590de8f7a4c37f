package com.privetix.lieyou.homepagelib.entity

/**
 * One row of a category's hunter list, as the category hunter list answer gives it.
 */
class CategoryDelegateEntity {
    var viewType: Int = TYPE_HUNTER
    var userId: String = ""
    var nickname: String = ""
    var avatar: String = ""
    var sex: Int = 0
    var price: Int = 0
    var unit: String = ""
    var orderCount: Int = 0
    var introduction: String = ""

    companion object {
        const val TYPE_HUNTER = 1
    }
}
