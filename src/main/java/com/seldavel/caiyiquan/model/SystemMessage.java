/*
 * Same title-and-message shape, but package-private, so usable only inside this package.
 */
package com.seldavel.caiyiquan.model;

import java.io.Serializable;

import lombok.Data;

@Data
class SystemMessage implements Serializable{

    private String Title;
    private String Message;

}
