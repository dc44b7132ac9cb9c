/**
 * Plain holder for one key slot's name, type, construc and nature.
 */
class Slot {
  String name;
  String type;
  String construc;
  String nature;

  void Slot() {
    name = " ";
    type = " ";
    construc = " ";
    nature = " ";
  }
}
