/*
 * Holds the openings of one ServicesProvider element under its id. getOpenings returns the live
 * list, which the parser fills after construction.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweBROpeningSet;
import com.lanvebex.knowledge_itfs.IKweOpening;
import com.lanvebex.knowledge_itfs.IKweOpeningSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The openings of one ServicesProvider of the setup data.
 */
public class KweOpeningSet implements IKweOpeningSet, IKweBROpeningSet {

	private final String _id;
	private final List<IKweOpening> _openings = new ArrayList<>();

	public KweOpeningSet(String id) {
		_id = id;
	}

	@Override
	public String getId() {
		return _id;
	}

	@Override
	public List<IKweOpening> getOpenings() {
		return _openings;
	}
}
