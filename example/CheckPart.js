// A part's name starts with a capital letter.
Validation = /^[A-Z]/.test(ThisObject.getValue(context, "name").asString());
