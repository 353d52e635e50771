#!/usr/bin/env python3
"""Generates the view binding classes that no source file declares, from res/layout*/*.xml.

Usage (tools/aapt.sh calls it after aapt): tools/viewbinding.py RES_DIR JAVA_SRC_DIR OUT_DIR

A layout `foo_bar.xml` gets `FooBarBinding` in the form of the first commit's binding sources
(e.g. app/core/AccountInfoBinding.java): a final field per view with an android:id (camelCase of
the id), getRoot(), bind(View) looking each view up with ViewBindings.findChildViewById and naming
the first missing id, inflate(LayoutInflater) and inflate(LayoutInflater, ViewGroup, boolean); a
<merge> root gives inflate(LayoutInflater, ViewGroup) instead. An <include> with an id gives a
field of the included layout's binding. The class goes into com.fenvetro.dxmarket.library.databinding
when a source names it there, else into com.taldalin.dx.databinding. No class is written for a
layout whose binding already stands as a source file, nor for a layout with
tools:viewBindingIgnore="true" or a data-binding <layout> root.
"""
import os
import re
import sys
import xml.etree.ElementTree as ET

ANDROID = '{http://schemas.android.com/apk/res/android}'
TOOLS = '{http://schemas.android.com/tools}'
R_CLASS = 'com.taldalin.dx.R'
LIBRARY_PKG = 'com.fenvetro.dxmarket.library.databinding'
DEFAULT_PKG = 'com.taldalin.dx.databinding'
ANDROID_VIEW = {'View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'}
ANDROID_WEBKIT = {'WebView'}


def binding_name(layout):
    return ''.join(p[:1].upper() + p[1:] for p in re.split(r'[_\-.]', layout) if p) + 'Binding'


def field_name(res_id):
    parts = [p for p in re.split(r'[_\-.]', res_id) if p]
    name = parts[0][:1].lower() + parts[0][1:] + ''.join(p[:1].upper() + p[1:] for p in parts[1:])
    return name + '_' if name in ('new', 'class', 'default', 'switch', 'package', 'import') else name


def view_type(tag, el):
    if tag == 'view' and el.get('class'):
        tag = el.get('class')
    if '.' in tag:
        return tag.replace('$', '.')
    if tag in ANDROID_VIEW:
        return 'android.view.' + tag
    if tag in ANDROID_WEBKIT:
        return 'android.webkit.' + tag
    return 'android.widget.' + tag


def id_of(el):
    v = el.get(ANDROID + 'id')
    if v:
        m = re.match(r'@\+?id/(.+)$', v)
        if m:
            return m.group(1)
    return None


def parse_layout(path):
    """Returns (root_kind, root_type, root_id, views) for one layout file, or None to skip it."""
    root = ET.parse(path).getroot()
    if root.tag == 'layout' or root.get(TOOLS + 'viewBindingIgnore') == 'true':
        return None
    views = []  # (id, type, include_layout)

    def walk(el):
        for child in el:
            tag = child.tag
            if not isinstance(tag, str) or tag in ('requestFocus', 'fragment', 'tag'):
                continue
            rid = id_of(child)
            if tag == 'include':
                if rid:
                    views.append((rid, None, child.get('layout', '').split('/')[-1]))
                continue
            if rid:
                views.append((rid, child.get(TOOLS + 'viewBindingType') or view_type(tag, child), None))
            walk(child)

    walk(root)
    if root.tag == 'merge':
        return 'merge', 'android.view.View', None, views
    if root.tag == 'include':
        return None
    rtype = root.get(TOOLS + 'viewBindingType') or view_type(root.tag, root)
    return 'view', rtype, id_of(root), views


def main(res_dir, src_dir, out_dir):
    layouts = {}  # name -> list of parsed configurations
    for d in sorted(os.listdir(res_dir)) if os.path.isdir(res_dir) else []:
        if d != 'layout' and not d.startswith('layout-'):
            continue
        for f in sorted(os.listdir(os.path.join(res_dir, d))):
            if f.endswith('.xml'):
                layouts.setdefault(f[:-4], []).append(os.path.join(res_dir, d, f))
    sources = set()
    library_names = set()
    for dp, _, fs in os.walk(src_dir):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                sources.add(f.rsplit('.', 1)[0])
                with open(os.path.join(dp, f), encoding='utf-8', errors='replace') as fh:
                    library_names.update(re.findall(re.escape(LIBRARY_PKG) + r'\.(\w+)', fh.read()))

    def package_of(cls):
        return LIBRARY_PKG if cls in library_names else DEFAULT_PKG

    existing = {}  # source bindings by simple name -> fully qualified name
    for dp, _, fs in os.walk(src_dir):
        for f in fs:
            if f.endswith('Binding.java') or f.endswith('Binding.kt'):
                rel = os.path.relpath(os.path.join(dp, f), src_dir)
                existing[f.rsplit('.', 1)[0]] = rel.rsplit('.', 1)[0].replace(os.sep, '.')

    def binding_fqcn(layout):
        cls = binding_name(layout)
        return existing.get(cls) or package_of(cls) + '.' + cls

    merges = set()
    for layout, paths in layouts.items():
        parsed = parse_layout(paths[0])
        if parsed and parsed[0] == 'merge':
            merges.add(layout)

    count = 0
    for layout, paths in sorted(layouts.items()):
        cls = binding_name(layout)
        if cls in sources:
            continue
        configs = [c for c in (parse_layout(p) for p in paths) if c]
        if not configs or len(configs) != len(paths):
            continue
        write_binding(out_dir, layout, cls, package_of(cls), configs, binding_fqcn, merges)
        count += 1
    print('viewbinding: %d binding classes generated' % count)


def write_binding(out_dir, layout, cls, pkg, configs, binding_fqcn, merges):
    kind = configs[0][0]
    root_types = {c[1] for c in configs}
    root_type = root_types.pop() if len(root_types) == 1 else 'android.view.View'
    root_id = configs[0][2] if all(c[2] == configs[0][2] for c in configs) else None
    # Views by id in the first configuration's order; a view absent from some configuration is
    # nullable and not required by bind().
    order, types, includes, seen = [], {}, {}, {}
    for c in configs:
        for rid, vtype, inc in c[3]:
            if rid == root_id:
                continue
            if rid not in types:
                order.append(rid)
                types[rid] = vtype
                includes[rid] = inc
                seen[rid] = 0
            elif types[rid] != vtype:
                types[rid] = 'android.view.View'
        for rid in {v[0] for v in c[3]}:
            if rid in seen:
                seen[rid] += 1
    fields = []  # (name, type, rid, required, include)
    for rid in order:
        inc = includes[rid]
        ftype = binding_fqcn(inc) if inc else types[rid]
        fields.append((field_name(rid), ftype, rid, seen[rid] == len(configs), inc))

    L = []
    L.append('package %s;' % pkg)
    L.append('')
    L.append('import android.view.LayoutInflater;')
    L.append('import android.view.View;')
    L.append('import android.view.ViewGroup;')
    L.append('')
    L.append('import androidx.annotation.NonNull;')
    L.append('import androidx.annotation.Nullable;')
    L.append('import androidx.viewbinding.ViewBinding;')
    L.append('import androidx.viewbinding.ViewBindings;')
    L.append('')
    L.append('import %s;' % R_CLASS)
    L.append('')
    L.append('/** Generated by tools/viewbinding.py from res/layout/%s.xml. */' % layout)
    L.append('public final class %s implements ViewBinding {' % cls)
    L.append('  @NonNull')
    L.append('  public final %s rootView;' % root_type)
    root_field = field_name(root_id) if root_id else None
    if root_field:
        L.append('')
        L.append('  @NonNull')
        L.append('  public final %s %s;' % (root_type, root_field))
    for name, ftype, _, required, _ in fields:
        L.append('')
        L.append('  @NonNull' if required else '  @Nullable')
        L.append('  public final %s %s;' % (ftype, name))
    params = ['@NonNull %s rootView' % root_type]
    if root_field:
        params.append('@NonNull %s %s' % (root_type, root_field))
    params += ['%s %s %s' % ('@NonNull' if r else '@Nullable', t, n) for n, t, _, r, _ in fields]
    L.append('')
    L.extend(wrap('  public %s(' % cls, params, ') {'))
    L.append('    this.rootView = rootView;')
    if root_field:
        L.append('    this.%s = %s;' % (root_field, root_field))
    for name, _, _, _, _ in fields:
        L.append('    this.%s = %s;' % (name, name))
    L.append('  }')
    L.append('')
    L.append('  @Override')
    L.append('  @NonNull')
    L.append('  public %s getRoot() {' % root_type)
    L.append('    return rootView;')
    L.append('  }')
    L.append('')
    if kind == 'merge':
        L.append('  @NonNull')
        L.append('  public static %s inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {' % cls)
        L.append('    if (parent == null) {')
        L.append('      throw new NullPointerException("parent");')
        L.append('    }')
        L.append('    inflater.inflate(R.layout.%s, parent);' % layout)
        L.append('    return bind(parent);')
        L.append('  }')
    else:
        L.append('  @NonNull')
        L.append('  public static %s inflate(@NonNull LayoutInflater inflater) {' % cls)
        L.append('    return inflate(inflater, null, false);')
        L.append('  }')
        L.append('')
        L.append('  @NonNull')
        L.append('  public static %s inflate(@NonNull LayoutInflater inflater,' % cls)
        L.append('      @Nullable ViewGroup parent, boolean attachToParent) {')
        L.append('    View root = inflater.inflate(R.layout.%s, parent, false);' % layout)
        L.append('    if (attachToParent) {')
        L.append('      parent.addView(root);')
        L.append('    }')
        L.append('    return bind(root);')
        L.append('  }')
    L.append('')
    L.append('  @NonNull')
    L.append('  public static %s bind(@NonNull View rootView) {' % cls)
    cast = '' if root_type == 'android.view.View' else '(%s) ' % root_type
    args = ['%srootView' % cast] + (['%srootView' % cast] if root_field else [])
    body = []
    for name, ftype, rid, required, inc in fields:
        body.append('')
        if inc in merges:
            # A <merge> layout adds its views to this one, so it is bound from this root.
            body.append('      %s %s = %s.bind(rootView);' % (ftype, name, ftype))
            args.append(name)
            continue
        body.append('      id = R.id.%s;' % rid)
        if inc:
            body.append('      View %s = ViewBindings.findChildViewById(rootView, id);' % (name + 'View'))
            if required:
                body.append('      if (%s == null) {' % (name + 'View'))
                body.append('        break missingId;')
                body.append('      }')
                body.append('      %s %s = %s.bind(%s);' % (ftype, name, ftype, name + 'View'))
            else:
                body.append('      %s %s = %s == null ? null : %s.bind(%s);'
                            % (ftype, name, name + 'View', ftype, name + 'View'))
        else:
            body.append('      %s %s = ViewBindings.findChildViewById(rootView, id);' % (ftype, name))
            if required:
                body.append('      if (%s == null) {' % name)
                body.append('        break missingId;')
                body.append('      }')
        args.append(name)
    ret = '\n'.join(wrap('      return new %s(' % cls, args, ');'))
    if any(f[3] and f[4] not in merges for f in fields):
        L.append('    int id;')
        L.append('    missingId: {')
        L.extend(body[1:])
        L.append('')
        L.append(ret)
        L.append('    }')
        L.append('    String missingId = rootView.getResources().getResourceName(id);')
        L.append('    throw new NullPointerException("Missing required view with ID: ".concat(missingId));')
    else:
        if fields:
            L.append('    int id;')
            L.extend(b[2:] for b in body[1:])
        L.extend(r[2:] for r in ret.split('\n'))
    L.append('  }')
    L.append('}')
    text = shorten('\n'.join(L) + '\n', pkg, cls)
    d = os.path.join(out_dir, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, cls + '.java'), 'w', encoding='utf-8') as fh:
        fh.write(text)


def wrap(head, items, tail, width=100):
    """Joins items after head, breaking lines before width with a four-space continuation."""
    lines, cur = [], head
    indent = ' ' * (len(head) - len(head.lstrip()) + 4)
    for i, it in enumerate(items):
        piece = it + (', ' if i < len(items) - 1 else '')
        if len(cur) + len(piece.rstrip()) > width and cur.strip() and not cur.endswith('('):
            lines.append(cur.rstrip())
            cur = indent
        cur += piece
    lines.append(cur + tail)
    return lines


FQ = re.compile(r'\b((?:[a-z_][\w]*\.)+)([A-Z]\w*)\b')


def shorten(text, pkg, cls):
    """Imports the fully qualified view and binding types used in text where the simple name is free."""
    head, body = text.split('/** Generated', 1)
    taken = {m.group(1) for m in re.finditer(r'^import [\w.]+\.(\w+);$', head, re.M)} | {cls}
    by_simple = {}
    for m in FQ.finditer(body):
        by_simple.setdefault(m.group(2), set()).add(m.group(1) + m.group(2))
    imports = []
    for simple, names in sorted(by_simple.items()):
        if len(names) != 1:
            continue
        fq = names.pop()
        if fq in ('android.view.View', 'android.view.ViewGroup'):
            pass
        elif simple in taken:
            continue
        elif fq.rsplit('.', 1)[0] != pkg:
            imports.append(fq)
        body = re.sub(r'\b' + re.escape(fq) + r'\b', simple, body)
    if imports:
        head = head.replace('import android.view.ViewGroup;\n',
                            'import android.view.ViewGroup;\n' + ''.join('import %s;\n' % i for i in sorted(imports)))
    return head + '/** Generated' + body


if __name__ == '__main__':
    main(*sys.argv[1:4])
