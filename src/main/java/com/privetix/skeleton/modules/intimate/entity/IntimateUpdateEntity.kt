package com.privetix.skeleton.modules.intimate.entity

import com.privetix.skeleton.modules.dynamic.entity.BaseUserInfo

/**
 * The intimacy between user and toUser rose to intimate.
 */
class IntimateUpdateEntity(val user: BaseUserInfo?, val toUser: BaseUserInfo?, val intimate: IntimateEntity)
