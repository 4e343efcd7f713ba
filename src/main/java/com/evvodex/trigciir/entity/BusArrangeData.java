/*
 * Has no state beyond its serialization version, so instances differ only by identity.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;

/**
 * One school-bus run. The bus pages have no data source yet, so it has no fields.
 */
public class BusArrangeData implements Serializable {

	private static final long serialVersionUID = -813374692215003561L;

}
