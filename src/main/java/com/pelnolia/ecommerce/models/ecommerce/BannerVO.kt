package com.pelnolia.ecommerce.models.ecommerce

import i.f.c.e0.b

/**
 * imageName and name have no defaults, so every construction must supply both.
 */
data class BannerVO (
        @b("id")
        val id: Long? = 0L,

        @b("imageName")
        val imageName: String,

        @b("name")
        val name: String,

        @b("seqNo")
        val seqNo: Int? = 0,

        @b("promotionTypeCode")
        val promotionTypeCode: Int? = null
)
