package com.privetix.skeleton.modules.homepage.entity

/**
 * One group of a category's filter config: its title, the request key and the options to choose
 * one of.
 */
class HomePageCategoryConfigInfoEntity {
    var title: String = ""
    var key: String = ""
    var options: List<String> = emptyList()
}
