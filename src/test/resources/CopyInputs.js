for (var i = 0; i < Inputs.size(); i++) Outputs.add(Inputs.get(i));
Outputs.add(Extra);
