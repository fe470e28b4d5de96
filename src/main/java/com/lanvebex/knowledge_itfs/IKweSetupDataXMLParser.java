package com.lanvebex.knowledge_itfs;

import java.util.List;
import java.util.Optional;

/**
 * Setup data of Knowledge applications
 *
 */
public interface IKweSetupDataXMLParser {

    /**
     * The different types of openings
     */
    enum Type {
        /** The opening is for a business rule.*/
        BusinessRule("BusinessRule"),
        /** The opening is for a document.*/
        Document("Document"),
        /** The opening is for a text document.*/
        TextDocument("TextDocument"),
        /** The opening is for an XML document.*/
        XMLDocument("XMLDocument"),
        /** The opening is for a general library.*/
        General_Library("General Library"),
        /** The opening is for a general class.*/
        General_Class("General Class"),
        /** The opening is for a CAD document.*/
        DocumentCBP("DocumentCBP");
        /**
         * Text form, which may differ from the constant name: General_Library is "General
         * Library".
         */
        private final String _value;

        /**
         * Constructor with String
         *
         * @param value the string value of this opening type
         */
        Type(String value) {
            _value = value;
        }

        /**
         * Try to convert the string value to a Type value
         *
         * @param value the value to convert
         * @return The found value or null
         */
        public static Type valueOfOrNull(String value) {
            // Compares the text form exactly and case-sensitively, not name(). Null or unknown
            // text returns null, where valueOf would throw.
            for (Type me : values()) {
                if (me._value.equals(value)) {
                    return me;
                }
            }
            return null;
        }
    }
    
    /**
     * Retrieve all the opening sets for the parsed file.
     *
     * @param context the context in which we execute the method.
     * @return the opening sets, never null but Can be empty.
     */
    List<IKweOpeningSet> getOpeningSets(Object context);

    /**
     * A null id gives empty without reading the sets. If several openings share the id, findAny
     * may return any of them.
     */
    default Optional<IKweOpening> getOpening(Object context, String iOpeningId)
    {
        if (iOpeningId == null) {
            return Optional.empty();
        } else {
            return this.getOpeningSets(context).stream()
                    .flatMap(os -> os.getOpenings().stream())
                    .filter(o -> iOpeningId.equals(o.getId())).findAny();
        }
    }

    /**
     * Like getOpening, but the opening must also be of type BusinessRule. An opening with that id
     * and another type yields empty.
     */
    default Optional<IKweBROpening> getBusinessRuleOpening(Object context, String iOpeningId)
    {
        if (iOpeningId == null) {
            return Optional.empty();
        } else {
            return this.getOpeningSets(context).stream()
                    .flatMap(os -> os.getOpenings().stream())
                    .filter(o -> iOpeningId.equals(o.getId()) && o.getOpeningType() == Type.BusinessRule)
                    .map(o -> (IKweBROpening)o)
                    .findAny();
        }
    }
}
