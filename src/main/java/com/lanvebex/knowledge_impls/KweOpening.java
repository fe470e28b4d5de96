/*
 * Final fields describing one opening read from the setup data: id, opening set, type, execution
 * type, scope, optional KWE type name and parameters. The KWE type is kept by name and looked up
 * in the dictionary on each getKweType call. appliesTo builds on that lookup, and
 * KweExecutionManager.findOpening uses appliesTo to decide whether an opening serves a type.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweBROpening;
import com.lanvebex.knowledge_itfs.IKweOpeningParameter;
import com.lanvebex.knowledge_itfs.IKweOpeningSet;
import com.lanvebex.knowledge_itfs.IKweSetupDataXMLParser;
import com.lanvebex.knowledge_itfs.IKweType;

import java.util.List;

/**
 * An opening of the setup data; with no KWE type it applies to all types.
 */
public class KweOpening implements IKweBROpening {

	private final IKweOpeningSet _set;
	private final String _id;
	private final IKweSetupDataXMLParser.Type _type;
	/**
	 * Execution type and scope are positions from 1 in the parser's word lists, or 0 when the word
	 * is missing or unknown.
	 */
	private final int _executionType;
	private final int _scope;
	private final String _kweTypeName;
	private final List<IKweOpeningParameter> _parameters;

	public KweOpening(IKweOpeningSet set, String id, IKweSetupDataXMLParser.Type type, int executionType, int scope, String kweTypeName, List<IKweOpeningParameter> parameters) {
		_set = set;
		_id = id;
		_type = type;
		_executionType = executionType;
		_scope = scope;
		_kweTypeName = kweTypeName;
		_parameters = parameters;
	}

	@Override
	public String getFullId() {
		// Opening id, then set id: opening Check in set Rules gives Check.Rules.
		return _id + "." + _set.getId();
	}

	@Override
	public String getId() {
		return _id;
	}

	@Override
	public List<IKweOpeningParameter> getParameters() {
		return _parameters;
	}

	@Override
	public IKweSetupDataXMLParser.Type getOpeningType() {
		return _type;
	}

	@Override
	public IKweOpeningSet getOpeningSet() {
		return _set;
	}

	@Override
	public int getExecutionType() {
		return _executionType;
	}

	@Override
	public int getScope() {
		return _scope;
	}

	@Override
	public IKweType getKweType(Object context) {
		return _kweTypeName == null ? null : KweDictionary.instance().findType(context, _kweTypeName);
	}

	@Override
	public boolean isUsingAllTypes() {
		return _kweTypeName == null;
	}

	/** True when the opening applies to all types or the type is a kind of its KWE type. */
	boolean appliesTo(Object context, IKweType type) {
		// A null type matches only openings for all types. Otherwise the KWE type found in the
		// dictionary is passed to isaKindOf.
		return isUsingAllTypes() || (type != null && type.isaKindOf(getKweType(context)));
	}
}
