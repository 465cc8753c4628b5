/*
 * Carries a chosen province, city and district as Lombok-generated, serializable, package-private
 * fields.
 */
package com.seldavel.caiyiquan.event;

import com.seldavel.caiyiquan.model.LocationAddress;

import java.io.Serializable;

import lombok.Data;

@Data
public class SelectAddressEvent implements Serializable {
    LocationAddress selectProvince;

    LocationAddress selectCity;

    LocationAddress selectDistrict;
}
