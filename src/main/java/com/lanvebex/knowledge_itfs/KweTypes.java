package com.lanvebex.knowledge_itfs;

/**
 * Contains basic data types available in PLM Knowledge, base classes cannot be
 * modified.
 * 
 */
public final class KweTypes {
	/**
	 * No instances: the class only holds type names, which are looked up by name in the
	 * dictionary, as findType(ctx, "List") does. Fields such as String, Integer and Date share
	 * their names with Java types, so code elsewhere refers to them qualified as KweTypes.String.
	 * VarArgs holds the three-dot token rather than a word.
	 */
	private KweTypes() {
	}

	/**
	 * Generatic type, father of all.
	 */
	public static final String UndefinedType = "UndefinedType";

	/**
	 * Primitive type, see {@link IKweType#getDatabaseObjectType()}.<br>
	 * Not allowed within a DM context, should only be used in XPDT or to give visibility to 
	 * non-knowledgeable specialized occurrences
	 */
	public static final String DatabaseObjectType = "DatabaseObjectType";

	/**
	 * Primitive type for boolean values.
	 */
	public static final String Boolean = "Boolean";

	/**
	 * Primitive type for integer values.
	 */
	public static final String Integer = "Integer";

	/**
	 * Primitive type for real values.
	 */
	public static final String Real = "Real";

	/**
	 * Primitive type for string values.
	 */
	public static final String String = "String";

	/**
	 * Primitive type for date values.
	 */
	public static final String Date = "Date";

	/**
	 * Abstract root type for all modeled type
	 */
	public static final String ObjectType = "ObjectType";

	/**
	 * Instance proxy sub-type. Position of PLMInstances
	 * DO NOT USE : Private in the Kwe engine.
	 */
	public static final String Positioned3DObject = "Positioned3DObject";
	/**
	 * A literal. See EnumerateType class
	 */
	public static final String Literal = "Literal";
	/**
	 * Type eXchangeType syntax. See EnumerateType class
	 */
	public static final String Enumere = "Enumere";
	/**
	 * Metaclass of all types. 
	 */
	public static final String Type = "Type";

	/**
	 * List type.
	 */
	public static final String List = "List";
	
	/**
	 * Base type of all rule arguments. This type is used to simulate optional
	 * arguments. It contains a set of real arguments and a set of constraints.
	 * This object is managed by the std library of PLM Knowledge and cannot be
	 * explictly used within a PLM Knowledge rule.
	 */
	public static final String OptionalArg = "OptionalArg";

	/**
	 * The list of constraints as identified by the std library of PLM Knowledge.
	 */
	public static final String Macros = "Macros";

	/**
	 * A set of constraints as identified by the std library of PLM Knowledge.
	 * This object is used to modeled the set of constraints and the condition
	 * between a list of pairs (attribute name, value).
	 */
	public static final String Macros_ObjectMap = "Macros_ObjectMap";

	/**
	 * A type whose its superType is Enumere. A message is used to identify a
	 * message that could be translated.
	 */
	public static final String Message = "Message";

	/**
	 * A type whose its superType is Message. An NLSMessage is message that is
	 * attached to a BL between braces
	 */
	public static final String NLSMessage = "NLSMessage";

	/**
	 * Root contexts for rules.
	 */
	public final static String RuleContext = "RuleContext";

	/**
	 * Root type for Magnitudes
	 */
	public static final String Magnitude = "Magnitude";

	/**
	 * Root type for Features
	 */
	public static final String Feature = "Feature";
	
	/**
	 * Refers to whatever types
	 * DO NOT USE : Private in the Kwe Engine.
	 * Corresponding to <any namespace="##other"/> in the schema, both on input or output
	 */
	public static final String VarArgs = "...";
	
	/**
	 * Refers to the type of a null value, also used as a return type
	 */
	public static final String VoidType = "VoidType";
	
	/**
	 * The record type for volatile exposure.
	 */
	
	public static final String VolatileInstance = "VolatileInstance";
	
}
