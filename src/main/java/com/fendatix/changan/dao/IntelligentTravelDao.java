/*
 * Declares no endpoints, so a client built from it exposes no calls.
 */
package com.fendatix.changan.dao;

public interface IntelligentTravelDao {
}
