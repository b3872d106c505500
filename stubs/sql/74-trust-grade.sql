-- Trust Score and Career grade (app/feedback: LoadTrustJob, GradeFetchAction, TrustDisputeJob,
-- GradeDisputeJob, SetTrustVisibilityJob, SetGradeVisibilityJob, TrustContextSaveJob).
-- Both are built from the same five proofs the user holds: a verified ID, a photo, a phone,
-- a project and a stored document. my_trust replaces the Me overview's score-only answer with
-- the whole page (its score stays under "score", now out of 100).

create table if not exists public.trust_settings (
  user_id    uuid primary key references auth.users on delete cascade default auth.uid(),
  scope      text not null default 'none' check (scope in ('none', 'applied', 'verified_orgs')),
  detail     text not null default 'band' check (detail in ('band', 'full')),
  updated_at timestamptz not null default now()
);
create table if not exists public.trust_disputes (
  id         uuid primary key default gen_random_uuid(),
  user_id    uuid not null references auth.users on delete cascade default auth.uid(),
  signal     text not null,
  reason     text not null,
  status     text not null default 'open',
  created_at timestamptz not null default now()
);
create table if not exists public.trust_context (
  id         uuid primary key default gen_random_uuid(),
  user_id    uuid not null references auth.users on delete cascade default auth.uid(),
  record     text,
  kind       text,
  note       text,
  created_at timestamptz not null default now()
);
create table if not exists public.grade_settings (
  user_id    uuid not null references auth.users on delete cascade default auth.uid(),
  type       text not null,
  visible    boolean not null default false,
  updated_at timestamptz not null default now(),
  primary key (user_id, type)
);
create table if not exists public.grade_disputes (
  id         uuid primary key default gen_random_uuid(),
  user_id    uuid not null references auth.users on delete cascade default auth.uid(),
  input      text not null,
  reason     text not null,
  status     text not null default 'open',
  created_at timestamptz not null default now()
);
do $$
declare t text;
begin
  foreach t in array array['trust_settings', 'trust_disputes', 'trust_context', 'grade_settings', 'grade_disputes'] loop
    execute format('alter table public.%I enable row level security', t);
    execute format('drop policy if exists %I on public.%I', t || '_own', t);
    execute format('create policy %I on public.%I for all to authenticated using (user_id = auth.uid()) with check (user_id = auth.uid())', t || '_own', t);
    execute format('grant select, insert, update on public.%I to authenticated', t);
  end loop;
end $$;

-- The caller's five proofs, in a fixed order: key, label, held, and the step that earns it.
create or replace function public.my_proofs()
returns table (n int, key text, label text, held boolean, step text)
language sql stable as $$
  select * from (values
    (1, 'id', 'Verified ID', exists (select 1 from public.identity_verifications v where v.user_id = auth.uid() and v.status = 'verified'), 'Verify your ID'),
    (2, 'photo', 'Profile photo', exists (select 1 from public.profiles p where p.id = auth.uid() and p.avatar_path is not null), 'Add a profile photo'),
    (3, 'phone', 'Phone number', exists (select 1 from public.profiles p where p.id = auth.uid() and coalesce(p.phone, '') <> ''), 'Add your phone number'),
    (4, 'project', 'Projects with evidence', exists (select 1 from public.projects r where r.owner_id = auth.uid()), 'Add a project'),
    (5, 'document', 'Documents in the Vault', exists (select 1 from public.documents d where d.owner_id = auth.uid()), 'Keep a document in the Vault')
  ) as x(n, key, label, held, step)
$$;

-- The Trust Score page: score out of 100 (none until one proof is held), band, the signals held
-- (each marked once disputed), the steps that raise it, the caller's context notes and who sees it.
create or replace function public.my_trust() returns jsonb
language sql stable as $$
  with p as (select * from public.my_proofs()), s as (select 20 * count(*) filter (where held) as score from p)
  select jsonb_build_object(
    'score', case when s.score = 0 then null else s.score::numeric end,
    'band', case when s.score = 0 then null when s.score >= 80 then 'strong' when s.score >= 40 then 'fair' else 'weak' end,
    'signals', coalesce((select jsonb_agg(jsonb_build_object('id', p.key, 'label', p.label, 'points', 20,
        'disputed', exists (select 1 from public.trust_disputes d where d.user_id = auth.uid() and d.signal = p.key and d.status = 'open'))
        order by p.n) from p where p.held), '[]'),
    'improve', coalesce((select jsonb_agg(p.step order by p.n) from p where not p.held), '[]'),
    'context', coalesce((select jsonb_agg(jsonb_build_object('id', c.id, 'record', c.record, 'kind', c.kind, 'note', c.note) order by c.created_at)
        from public.trust_context c where c.user_id = auth.uid()), '[]'),
    'visibility', coalesce((select jsonb_build_object('scope', t.scope, 'detail', t.detail) from public.trust_settings t where t.user_id = auth.uid()),
        jsonb_build_object('scope', 'none', 'detail', 'band')))
  from s
$$;

create or replace function public.trust_dispute(p_signal text, p_reason text) returns void
language plpgsql as $$
begin
  if coalesce(trim(p_reason), '') = '' then raise exception 'Say why it is wrong.' using errcode = '22023'; end if;
  insert into public.trust_disputes (signal, reason) values (p_signal, trim(p_reason));
end $$;

create or replace function public.set_trust_visibility(p_scope text, p_detail text) returns void
language sql as $$
  insert into public.trust_settings (user_id, scope, detail) values (auth.uid(), p_scope, p_detail)
  on conflict (user_id) do update set scope = excluded.scope, detail = excluded.detail, updated_at = now()
$$;

create or replace function public.trust_context_save(p_record text, p_kind text, p_note text) returns void
language sql as $$
  insert into public.trust_context (record, kind, note) values (p_record, p_kind, p_note)
$$;

-- The Career Readiness Grade: a score out of 10 from the same proofs, its letter and confidence,
-- one component per proof, the inputs that went into it (each marked once disputed) and whether
-- the caller shares it.
create or replace function public.my_grade() returns jsonb
language sql stable as $$
  with p as (select * from public.my_proofs()), s as (select count(*) filter (where held) as held from p)
  select jsonb_build_object(
    'type', 'career',
    'score', round(s.held * 2.0, 1),
    'letter', case when s.held >= 4 then 'A' when s.held = 3 then 'B' when s.held = 2 then 'C' else 'D' end,
    'confidence', case when s.held >= 4 then 'high' when s.held >= 2 then 'medium' else 'low' end,
    'computed_at', now(),
    'components', (select jsonb_agg(jsonb_build_object('label', p.label, 'score', case when p.held then 2 else 0 end) order by p.n) from p),
    'inputs', coalesce((select jsonb_agg(jsonb_build_object('id', p.key, 'label', p.label,
        'disputed', exists (select 1 from public.grade_disputes d where d.user_id = auth.uid() and d.input = p.key and d.status = 'open'))
        order by p.n) from p where p.held), '[]'),
    'visible', coalesce((select g.visible from public.grade_settings g where g.user_id = auth.uid() and g.type = 'career'), false))
  from s
$$;

create or replace function public.grade_dispute(p_input text, p_reason text) returns void
language plpgsql as $$
begin
  if coalesce(trim(p_reason), '') = '' then raise exception 'Say why it is wrong.' using errcode = '22023'; end if;
  insert into public.grade_disputes (input, reason) values (p_input, trim(p_reason));
end $$;

create or replace function public.set_grade_visibility(p_type text, p_visible boolean) returns void
language sql as $$
  insert into public.grade_settings (user_id, type, visible) values (auth.uid(), p_type, p_visible)
  on conflict (user_id, type) do update set visible = excluded.visible, updated_at = now()
$$;

grant execute on function public.my_proofs(), public.my_trust(), public.trust_dispute(text, text),
  public.set_trust_visibility(text, text), public.trust_context_save(text, text, text), public.my_grade(),
  public.grade_dispute(text, text), public.set_grade_visibility(text, boolean) to authenticated;
