package com.pelnolia.ecommerce.models.ecommerce

import i.f.c.e0.b

import java.io.Serializable

data class DeliveryAddressVO(

        @b("name")
        var name: String? = "",

        @b("address")
        var address: String? = "",

        @b("id")
        var id: Long? = 0,

        @b("divisionId")
        var divisionId: Long? = 0,

        @b("townshipId")
        var townshipId: Long? = 0,

        @b("floor")
        var floor: String? = "",

        @b("note")
        var note: String? = "",

        @b("latitude")
        var latitude: Double? = 0.0,

        @b("longitude")
        var longitude: Double? = 0.0,

        @b("townshipName")
        var townshipName: String? = "",

        @b("divisionName")
        var divisionName: String? = "",

        @b("addressTitle")
        var addressTitle: String? = "",

        @b("companyName")
        var companyName: String? = "",

        @b("isDefault")
        var isDefault: Int? = 0,
        var isSelected: Boolean = false,
        var isEditModeOn: Boolean = false

) :Serializable
