// A part's name must start with a capital letter.
var name = ThisObject.getValue(context, "name");
Validation = name.isSet() && /^[A-Z]/.test(name.asString());
